/*
 * Tests YellowVehicle objects under three protocols: BIKE_JIMI_V1, INMOTION_L8F_JIMI_V1 and
 * INMOTION_L8F_ANGOERA_V1. They cover unlock, lock, status and a timeout. yellow() builds and
 * registers a vehicle with a starting status byte, and credentials() pairs the same address, key
 * and password with the chosen protocol. The tests read back the vehicle's status byte and the
 * requests it received.
 */
package grow.bluetooth

import grow.internal.bluetooth.error.BLETimeoutError
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vehicle.YellowVehicle

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YellowVehicleTest : VehicleTest() {
    private val key = "000102030405060708090a0b0c0d0e0f"

    /**
     * The password 123456 matches the one given to the vehicle. The address loses its colons.
     */
    private fun credentials(protocol: BluetoothProtocolVersion) = GrowBLECredentials(null, "B1CE00000007", key, "123456", protocol)

    /**
     * Across these tests status 0x01 reads as LOCKED and 0x00 as UNLOCKED.
     */
    private fun yellow(status: Byte) = vehicle(YellowVehicle("B1:CE:00:00:00:07", key, "123456", status))

    @Test
    fun bikeUnlockWaitsForTheUnlockedStatus() {
        val bike = yellow(0x01)
        // The unlock only reports success once the bike's status has changed. The last request the
        // bike received is checked after it.
        assertTrue(succeeds { ok, error -> manager.unlock(credentials(BluetoothProtocolVersion.BIKE_JIMI_V1), 10, ok, error) })
        assertEquals(0x00.toByte(), bike.status)
        // token, unlock, then status polls
        assertEquals(0x0E.toByte(), bike.requests.last()[1])
    }

    @Test
    fun bikeStatus() {
        yellow(0x01)
        assertEquals(VehicleStatus.LOCKED, await<Any> { done -> manager.getStatus(credentials(BluetoothProtocolVersion.BIKE_JIMI_V1), 10, done, done) })
    }

    @Test
    fun bikeCannotLock() {
        yellow(0x00)
        // Under BIKE_JIMI_V1 lock must report failure, even though the bike starts unlocked at
        // 0x00.
        assertFalse(succeeds { ok, error -> manager.lock(credentials(BluetoothProtocolVersion.BIKE_JIMI_V1), 10, ok, error) })
    }

    @Test
    fun jimiScooterUnlockAndLock() {
        val scooter = yellow(0x01)
        assertTrue(succeeds { ok, error -> manager.unlock(credentials(BluetoothProtocolVersion.INMOTION_L8F_JIMI_V1), 10, ok, error) })
        assertEquals(0x00.toByte(), scooter.status)
        assertTrue(succeeds { ok, error -> manager.lock(credentials(BluetoothProtocolVersion.INMOTION_L8F_JIMI_V1), 10, ok, error) })
        assertEquals(0x01.toByte(), scooter.status)
    }

    @Test
    fun angoeraScooterUnlockSendsThePasswordAndLockSendsTheLockFrame() {
        val scooter = yellow(0x01)
        assertTrue(succeeds { ok, error -> manager.unlock(credentials(BluetoothProtocolVersion.INMOTION_L8F_ANGOERA_V1), 10, ok, error) })
        // Six bytes from index 3 of the last request must equal the six-character password.
        assertArrayEquals("123456".toByteArray(), scooter.requests.last().copyOfRange(3, 9))
        assertTrue(succeeds { ok, error -> manager.lock(credentials(BluetoothProtocolVersion.INMOTION_L8F_ANGOERA_V1), 10, ok, error) })
        assertEquals(0x01.toByte(), scooter.status)
    }

    @Test
    fun scooterStatus() {
        yellow(0x00)
        assertEquals(VehicleStatus.UNLOCKED, await<Any> { done -> manager.getStatus(credentials(BluetoothProtocolVersion.INMOTION_L8F_JIMI_V1), 10, done, done) })
    }

    @Test
    fun vehicleOutOfReachTimesOut() {
        yellow(0x01).inReach = false
        // The status callback takes a value, so it is wrapped to fit awaitError's no-argument
        // success callback. The timeout here must be a BLETimeoutError.
        assertTrue(awaitError { ok, error -> manager.getStatus(credentials(BluetoothProtocolVersion.BIKE_JIMI_V1), 5, { ok() }, error) } is BLETimeoutError)
    }
}
