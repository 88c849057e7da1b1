/*
 * Tests the Bluetooth manager against a registered GrinScooter object. It covers unlock, lock,
 * status, parameter writes, vitals, disconnect and two failure cases. scooter() picks custom or
 * ninebot firmware, the firmware version and the starting lock state. The succeeds, await and
 * awaitError helpers of VehicleTest turn the callback results into values to assert on.
 */
package grow.bluetooth

import grow.internal.bluetooth.error.BLEGenericError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vehicle.GrinScooter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GrinScooterTest : VehicleTest() {
    /**
     * The credentials are derived from the label GRIN0042, the same name the scooter is built with
     * below.
     */
    private val credentials = GrowBLECredentials.fromGrinScooter("GRIN0042")

    /**
     * The defaults are custom firmware (ninebot false), version 0x0142 and a locked scooter. Each
     * test overrides only what it needs.
     */
    private fun scooter(ninebot: Boolean = false, firmwareVersion: Int = 0x0142, locked: Boolean = true) =
        vehicle(GrinScooter("6A:00:00:00:00:42", "GRIN0042", ninebot, firmwareVersion, locked))

    @Test
    fun customFirmwareUnlock() {
        val scooter = scooter()
        assertTrue(succeeds { ok, error -> manager.unlock(credentials, 10, ok, error) })
        assertFalse(scooter.locked)
    }

    @Test
    fun secureCustomFirmwareLockGoesThroughTheReplyCode() {
        // Here the firmware version is 0x0215 and the scooter starts unlocked, so the lock has to
        // change its state.
        val scooter = scooter(firmwareVersion = 0x0215, locked = false)
        assertTrue(succeeds { ok, error -> manager.lock(credentials, 10, ok, error) })
        assertTrue(scooter.locked)
    }

    @Test
    fun ninebotUnlockAndLockWithThePasswordKey() {
        val scooter = scooter(ninebot = true)
        assertTrue(succeeds { ok, error -> manager.unlock(credentials, 10, ok, error) })
        assertFalse(scooter.locked)
        assertTrue(succeeds { ok, error -> manager.lock(credentials, 10, ok, error) })
        assertTrue(scooter.locked)
    }

    @Test
    fun disconnectClosesTheScooterConnection() {
        val scooter = scooter()
        assertTrue(succeeds { ok, error -> manager.unlock(credentials, 10, ok, error) })
        manager.disconnect()
        // Closing happens after disconnect returns, so the test polls up to 100 times at 50 ms,
        // about five seconds, before asserting.
        for (i in 0 until 100) if (!shadowOf(scooter.gatt!!).isClosed) Thread.sleep(50)
        assertTrue(shadowOf(scooter.gatt!!).isClosed)
    }

    @Test
    fun status() {
        scooter(locked = false)
        // done is passed as both the success and the error callback, so an error value would also
        // arrive here and fail the equality with UNLOCKED.
        assertEquals(VehicleStatus.UNLOCKED, await<Any> { done -> manager.getStatus(credentials, 10, done, done) })
    }

    @Test
    fun ninebotLightsAndMaxSpeed() {
        val scooter = scooter(ninebot = true)
        val parameters = listOf(VehicleWriteParameter.MaxSpeed(20), VehicleWriteParameter.Light(true))
        assertTrue(succeeds { ok, error -> manager.write(parameters, credentials, 10, ok, error) })
        assertEquals(20, scooter.maxSpeed)
        assertEquals(true, scooter.lightsOn)
    }

    @Test
    fun customFirmwareHasNoLights() {
        scooter()
        // The same light write that succeeds with ninebot firmware has to report failure with the
        // default custom firmware.
        assertFalse(succeeds { ok, error -> manager.write(listOf(VehicleWriteParameter.Light(true)), credentials, 10, ok, error) })
    }

    @Test
    fun vitals() {
        scooter()
        val vitals = await<Any> { done -> manager.getVitals(credentials, 10, done, done) } as VehicleParameters
        assertEquals(VehicleParameters(82, 1530, "1.4.2", "1.0.3"), vitals)
    }

    @Test
    fun scooterWithoutLabelReportsAnError() {
        // These credentials carry an empty label and no vehicle exists, so unlock must end in a
        // BLEGenericError within the five-second timeout.
        val unlabelled = GrowBLECredentials(null, "", "", "", BluetoothProtocolVersion.GRIN_SCOOTER_V1)
        assertTrue(awaitError { ok, error -> manager.unlock(unlabelled, 5, ok, error) } is BLEGenericError)
    }

    @Test
    fun scooterOutOfReachTimesOut() {
        scooter().inReach = false
        // awaitError advances the clock until the timeout fires. The Grin path reports it as a
        // BLEGenericError with this message, while the GrowIoT and Yellow tests expect a
        // BLETimeoutError.
        assertEquals(BLEGenericError("Connection timeout"), awaitError { ok, error -> manager.unlock(credentials, 5, ok, error) })
    }
}
