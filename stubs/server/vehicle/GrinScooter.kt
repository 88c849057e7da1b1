// Stand-in for a Grin scooter (GRIN_SCOOTER_V1), found by its advertised name (the scooter's label). It offers the
// custom service 6E400001-...DCCA9E or, with Ninebot firmware, 6E400001-...DCCB94, and speaks plain (unencrypted)
// frames "5A A5 size source target command feature data checksum(LSB, MSB)", written in chunks of up to 20 bytes.
// The command, component and feature codes are those of grin.com.bleconnection.scooter (Command, Component, Feature);
// it answers a read with command 0x04 and a write with 0x05, from MASTER_CONTROL to BLUETOOTH, one frame per request.
package vehicle

import grin.com.bleconnection.scooter.Command
import grin.com.bleconnection.scooter.Component
import grin.com.bleconnection.scooter.Feature
import java.io.ByteArrayOutputStream
import java.util.UUID

class GrinScooter(
    address: String,
    label: String,
    ninebot: Boolean = false,
    /** Firmware version, one nibble per part: 0x0142 is 1.4.2 (custom firmware from 2.x takes the secure flow). */
    private val firmwareVersion: Int = 0x0142,
    @Volatile var locked: Boolean = true,
    private val battery: Int = 82,
    private val remainingMileage: Int = 1530
) : StandInVehicle(
    address, label,
    uuid("6E400001", ninebot), uuid("6E400002", ninebot), uuid("6E400003", ninebot)
) {
    private val input = ByteArrayOutputStream()
    private val passwordKey = 0x9ABC
    private var replyCodeWritten = false

    @Volatile var lightsOn: Boolean? = null
    @Volatile var maxSpeed: Int? = null

    override fun answer(request: ByteArray): List<ByteArray> {
        // Chunks are gathered until the whole frame (9 + size bytes) is in.
        input.write(request)
        val received = input.toByteArray()
        if (received.size < 3 || received.size < 9 + received[2]) return emptyList()
        input.reset()
        val command = received[5].toInt()
        val feature = Feature.values().firstOrNull { it.bleAddress.toInt() == received[6].toInt() and 0xFF } ?: return emptyList()
        val data = received.copyOfRange(7, 7 + received[2])
        if (command == Command.READ.bleAddress.toInt()) {
            val value = when (feature) {
                Feature.FIRMWARE_VERSION -> le(firmwareVersion)
                Feature.INSTRUMENT_PANEL_FIRMWARE_VERSION -> le(0x0103)
                Feature.BATTERY -> le(battery)
                Feature.PREDICTED_REMAINING_MILEAGE -> le(remainingMileage)
                Feature.STATUS -> le(if (locked) 0x02 else 0x00)
                Feature.CPU_ID -> ByteArray(12) { (0x30 + it).toByte() }
                Feature.REQUEST_CODE -> ByteArray(8) { (0x51 + it).toByte() }
                Feature.PASSWORD_KEY -> byteArrayOf((passwordKey shr 8).toByte(), passwordKey.toByte())
                else -> le(0)
            }
            return reply(0x04, feature, value)
        }
        val ok = when (feature) {
            Feature.LOCK, Feature.UNLOCK -> { locked = feature == Feature.LOCK; true }
            Feature.REPLY_CODE -> { replyCodeWritten = data.size == 8; replyCodeWritten }
            Feature.COMMAND_ENDPOINT -> replyCodeWritten.also {
                if (it) locked = data[0].toInt() and 0xFF == Feature.LOCK.bleAddress.toInt()
                replyCodeWritten = false
            }
            Feature.NINEBOT_LOCK, Feature.NINEBOT_UNLOCK -> {
                val code = (data[0].toInt() and 0xFF) or (data[1].toInt() and 0xFF shl 8)
                val expected = (passwordKey and 0xC4D5) + (if (feature == Feature.NINEBOT_UNLOCK) 1 else 0)
                (code == expected).also { if (it) locked = feature == Feature.NINEBOT_LOCK }
            }
            Feature.LIGHT -> { lightsOn = data[0] == 0x85.toByte(); true }
            Feature.MAX_SPEED -> { maxSpeed = ((data[0].toInt() and 0xFF) or (data[1].toInt() and 0xFF shl 8)) / 10 + 2; true }
            else -> true
        }
        // A refused write is not acknowledged.
        return if (ok) reply(0x05, feature, byteArrayOf(0x00)) else emptyList()
    }

    private fun le(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte())

    /** The reply frame, notified in chunks of up to 20 bytes. */
    private fun reply(command: Int, feature: Feature, data: ByteArray): List<ByteArray> {
        val body = byteArrayOf(data.size.toByte(), Component.MASTER_CONTROL.bleAddress.toByte(), Component.BLUETOOTH.bleAddress.toByte(),
            command.toByte(), feature.bleAddress.toByte()) + data
        val checksum = body.sumOf { it.toInt() and 0xFF }.inv() and 0xFFFF
        return (byteArrayOf(0x5A, 0xA5.toByte()) + body + byteArrayOf(checksum.toByte(), (checksum shr 8).toByte()))
            .toList().chunked(20).map { it.toByteArray() }
    }

    companion object {
        private fun uuid(prefix: String, ninebot: Boolean): UUID =
            UUID.fromString("$prefix-B5A3-F393-E0A9-E50E24DC" + if (ninebot) "CB94" else "CA9E")
    }
}
