package grow.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import org.robolectric.RuntimeEnvironment
import grin.com.bleconnection.scooter.FirmwareVersion
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.scan.BluetoothScanner
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleUuid
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import vehicle.StandInVehicle
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs GrowBLEManager against a stand-in vehicle: Bluetooth on, the library's shared state of
 * earlier tests cleared, and a way to wait for one callback.
 */
abstract class VehicleTest {
    protected val context: Application = RuntimeEnvironment.getApplication()
    protected lateinit var manager: GrowBLEManager
    private val vehicles = mutableListOf<StandInVehicle>()

    @Before
    fun bluetoothOn() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        BluetoothAdapter.getDefaultAdapter().enable()
        BluetoothScanner::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
        VehicleUuid.currentServiceUuid = null
        FirmwareVersion.firmwareVersion = null
        manager = GrowBLEManager(context)
    }

    @After
    fun disconnect() {
        manager.disconnect()
        vehicles.forEach { it.close() }
    }

    protected fun <V : StandInVehicle> vehicle(vehicle: V): V = vehicle.also { vehicles.add(it) }

    /** Runs call and waits (real time) for the value it hands to its callback. */
    protected fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val result = AtomicReference<T>()
        val done = CountDownLatch(1)
        call { result.set(it); done.countDown() }
        check(done.await(20, TimeUnit.SECONDS)) { "no answer" }
        return result.get()
    }

    /** The error of a call that fails, moving the clock on until the library's timeouts fire. */
    protected fun awaitError(call: (onSuccess: () -> Unit, onError: (BLEError) -> Unit) -> Unit): BLEError {
        val error = AtomicReference<BLEError>()
        val done = CountDownLatch(1)
        call({ done.countDown() }, { error.set(it); done.countDown() })
        for (i in 0 until 200) {
            if (done.await(50, TimeUnit.MILLISECONDS)) break
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        }
        check(done.count == 0L) { "no answer" }
        return error.get()
    }

    /** Unlock, lock and the like report success or a failure through two callbacks. */
    protected fun succeeds(call: (onSuccess: () -> Unit, onError: (BLEError) -> Unit) -> Unit): Boolean =
        await { done -> call({ done(true) }, { done(false) }) }
}
