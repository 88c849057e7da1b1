/*
 * Checks GrowIoT command bytes directly, without a vehicle. It covers the frame header and length,
 * padding to 16 bytes, encryption with the credentials' key, and parsing of replies the commands
 * must reject. bytes() turns a hex string into the expected arrays.
 */
package grow.bluetooth

import grow.internal.bluetooth.commands.growiot.GetBattery
import grow.internal.bluetooth.commands.growiot.GrowIoTVehicleCommand
import grow.internal.bluetooth.commands.growiot.ID
import grow.internal.bluetooth.commands.growiot.LockCommand
import grow.internal.bluetooth.commands.growiot.MaxSpeed
import grow.internal.bluetooth.error.BLEError
import grow.internal.extensions.encrypted
import grow.internal.model.BLEResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleCommandFramingTest {

    /**
     * Each pair of hex digits becomes one byte; AA is 170 and wraps to -86 as a signed byte.
     */
    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun growIoTCommandIsFramedAndEncryptedWithTheVehicleKey() {
        // Traced: the token 11223344 is four bytes and the payload text 27,250 is six, so the
        // length is 0x000A = 10. The five header bytes plus ten make 15, so one zero pads the
        // frame to 16.
        val command = MaxSpeed(bytes("11223344"), 25)
        // 02 AA, id 03, length 00 0A, token, "27,250", zero padding to 16
        assertArrayEquals(bytes("02AA03000A11223344" + "32372C323530" + "00"), command.data)

        // FIPS-197 AES-128 example vector
        val credentials = GrowBLECredentials(null, "AABBCCDDEEFF", "009e604a6e419cd6a010ed980eea3d8a", "", BluetoothProtocolVersion.GROW_IOT_V1)
        // The hex key string of the credentials serves as the AES key. One 16-byte block in gives
        // exactly one 16-byte block out.
        assertArrayEquals(bytes("691f40f880bf48bf793a4bd923d220f5"), credentials.encrypted(bytes("00112233445566778899aabbccddeeff")))
    }

    @Test
    fun growIoTLengthIsTwoBytesMostSignificantFirst() {
        val command = object : GrowIoTVehicleCommand<Boolean> {
            override val id = ID.VEHICLE_CONTROL
            override val payload = ByteArray(300)
            override fun parse(response: ByteArray): BLEResult<Boolean, BLEError> = BLEResult.Success(true)
        }
        // A 300-byte payload needs two length bytes, 0x01 then 0x2C (256 + 44 = 300). One byte
        // would overflow at 255.
        assertArrayEquals(bytes("02AA03012C"), command.data.copyOf(5))
    }

    @Test
    fun growIoTRepliesNotUnderstoodFail() {
        // 02 AA, id 03, length (status and text), status 00 (Ok), the text, zero padding to 16
        fun reply(text: String) = (bytes("02AA0300") + byteArrayOf((text.length + 1).toByte(), 0) + text.toByteArray()).copyOf(16)
        // an error code the lock reply may carry besides 0 and -1..-3
        assertTrue(LockCommand(bytes("11223344")).parse(reply("1,1,-4")) is BLEResult.Failure)
        // a reply with no value
        assertTrue(GetBattery(bytes("11223344")).parse(reply("101")) is BLEResult.Failure)
    }
}
