// Stand-in for the lock of a Grow IoT vehicle (GROW_IOT_V1): service 6e00beba, frames "02 AA id len_hi len_lo payload"
// zero-padded to a multiple of 16 and AES-128/ECB encrypted both ways with the vehicle's key. It hands out a session
// token (id 00) and answers the ASCII vehicle-control commands (id 03, token first): 1,0 unlock, 1,1 lock, 101 status,
// 16,x lights, 27,x max speed (km/h * 10).
package vehicle

import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class GrowIoTVehicle(
    address: String,
    aesKeyHex: String,
    @Volatile var locked: Boolean = true
) : StandInVehicle(
    address, null,
    UUID.fromString("6e00beba-1fb5-459e-8fcc-c5c9c331914b"),
    UUID.fromString("6e00cafe-36e1-4688-b7f5-ea07361b26a8"),
    UUID.fromString("6e00faca-36e1-4688-b7f5-ea07361b26a8")
) {
    private val key = SecretKeySpec(aesKeyHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "AES")
    val token = byteArrayOf(0x11, 0x22, 0x33, 0x44)

    /** The vehicle-control commands received, as text. */
    val commands = mutableListOf<String>()

    @Volatile var lightsOn = false
    @Volatile var maxSpeed = 0

    override fun answer(request: ByteArray): List<ByteArray> {
        if (!request.startsWith(0x02, 0xAA)) return emptyList()
        val length = (request[3].toInt() and 0xFF shl 8) or (request[4].toInt() and 0xFF)
        val payload = request.copyOfRange(5, 5 + length)
        return when (request[2].toInt()) {
            0x00 -> listOf(pad(byteArrayOf(0x02, 0xAA.toByte(), 0x00, 0x00, 0x04) + token))
            0x03 -> {
                if (!payload.copyOfRange(0, 4).contentEquals(token)) return emptyList()
                val command = String(payload.copyOfRange(4, payload.size))
                commands.add(command)
                val reply = when {
                    command == "1,0" -> { locked = false; "1,0,0" }
                    command == "1,1" -> { locked = true; "1,1,0" }
                    command == "101" -> "101," + (if (locked) 1 else 0)
                    command.startsWith("16,") -> { lightsOn = command == "16,1"; "$command,0" }
                    command.startsWith("27,") -> { maxSpeed = command.substring(3).toInt() / 10; "$command,0" }
                    else -> "$command,-3"
                }.toByteArray()
                // status 00 (Ok), then the text; the length counts both
                listOf(pad(byteArrayOf(0x02, 0xAA.toByte(), 0x03, 0x00, (reply.size + 1).toByte(), 0x00) + reply))
            }
            else -> emptyList()
        }
    }

    private fun pad(frame: ByteArray) = frame.copyOf((frame.size + 15) / 16 * 16)

    override fun decrypt(data: ByteArray): ByteArray = Cipher.getInstance("AES/ECB/NoPadding").run { init(Cipher.DECRYPT_MODE, key); doFinal(data) }

    override fun encrypt(data: ByteArray): ByteArray = Cipher.getInstance("AES/ECB/NoPadding").run { init(Cipher.ENCRYPT_MODE, key); doFinal(data) }
}
