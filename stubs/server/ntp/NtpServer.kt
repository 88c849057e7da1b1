// Stands in for the NTP pool host the app's remote config names (ntp_pool_host, 127.0.0.1 here): answers SNTP
// requests on 127.0.0.1, on a free port (host, the setting's "127.0.0.1:port"), with this machine's clock
// shifted by offsetMillis.
package ntp

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import kotlin.concurrent.thread

class NtpServer(@Volatile var offsetMillis: Long = 0) {

    private var socket: DatagramSocket? = null

    val host get() = "127.0.0.1:${socket!!.localPort}"

    fun start(): NtpServer {
        val server = DatagramSocket(InetSocketAddress("127.0.0.1", 0)).also { socket = it }
        thread(isDaemon = true, name = "ntp-server") {
            val request = DatagramPacket(ByteArray(48), 48)
            while (true) {
                try {
                    server.receive(request)
                } catch (e: IOException) {
                    break
                }
                val now = System.currentTimeMillis() + offsetMillis
                val answer = ByteArray(48)
                answer[0] = 0x1C // no leap warning, version 3, server mode
                answer[1] = 1 // stratum 1
                System.arraycopy(request.data, 40, answer, 24, 8) // originate: the client's transmit time
                writeTimestamp(answer, 32, now)
                writeTimestamp(answer, 40, now)
                server.send(DatagramPacket(answer, 48, request.socketAddress))
            }
        }
        return this
    }

    fun stop() {
        socket?.close()
    }

    /** NTP time: seconds since 1900 and a 32-bit fraction. */
    private fun writeTimestamp(data: ByteArray, offset: Int, timeMs: Long) {
        val seconds = timeMs / 1000 + 2208988800L
        val fraction = (timeMs % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            data[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            data[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
