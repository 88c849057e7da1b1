/*
 * Tests unlock, lock, status, parameter writes and an out-of-reach timeout for a GrowIoTVehicle
 * through the manager. Every test uses one address and one key, shared by the vehicle and the
 * credentials. The vehicle's lock state and recorded commands are what the tests check afterwards.
 */
package grow.bluetooth

import grow.internal.bluetooth.error.BLETimeoutError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vehicle.GrowIoTVehicle

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GrowIoTVehicleTest : VehicleTest() {
    /**
     * The same key string goes to both the vehicle and the credentials (the third argument).
     */
    private val key = "2b7e151628aed2a6abf7158809cf4f3c"
    /**
     * The second argument is the vehicle's address without colons.
     */
    private val credentials = GrowBLECredentials(null, "C0FFEE000001", key, "", BluetoothProtocolVersion.GROW_IOT_V1)

    @Test
    fun unlock() {
        val vehicle = vehicle(GrowIoTVehicle("C0:FF:EE:00:00:01", key, locked = true))
        assertTrue(succeeds { ok, error -> manager.unlock(credentials, 10, ok, error) })
        assertFalse(vehicle.locked)
    }

    @Test
    fun lock() {
        val vehicle = vehicle(GrowIoTVehicle("C0:FF:EE:00:00:01", key, locked = false))
        assertTrue(succeeds { ok, error -> manager.lock(credentials, 10, ok, error) })
        assertTrue(vehicle.locked)
    }

    @Test
    fun status() {
        vehicle(GrowIoTVehicle("C0:FF:EE:00:00:01", key, locked = true))
        assertEquals(VehicleStatus.LOCKED, await<Any> { done -> manager.getStatus(credentials, 10, done, done) })
    }

    @Test
    fun lightsAndMaxSpeed() {
        val vehicle = vehicle(GrowIoTVehicle("C0:FF:EE:00:00:01", key))
        val parameters = listOf(VehicleWriteParameter.MaxSpeed(20), VehicleWriteParameter.Light(true))
        assertTrue(succeeds { ok, error -> manager.write(parameters, credentials, 10, ok, error) })
        // The commands are recorded as text in the order of the parameter list. Speed 20 goes out
        // as 200, just as 25 becomes 250 in VehicleCommandFramingTest, and the light as 1.
        assertEquals(listOf("27,200", "16,1"), vehicle.commands)
    }

    @Test
    fun vehicleOutOfReachTimesOut() {
        vehicle(GrowIoTVehicle("C0:FF:EE:00:00:01", key)).inReach = false
        // With the vehicle out of reach, awaitError moves the clock on until the five-second
        // timeout gives a BLETimeoutError.
        assertTrue(awaitError { ok, error -> manager.unlock(credentials, 5, ok, error) } is BLETimeoutError)
    }
}
