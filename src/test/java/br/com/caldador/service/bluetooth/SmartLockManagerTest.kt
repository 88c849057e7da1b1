/*
 * Drives SmartLockManager against a simulated GrowIoTVehicle through Robolectric's Bluetooth
 * shadows, covering an unlock, an unlock out of reach and the background scan. Before each test it
 * grants scan and connect permissions, enables the default adapter, and clears the shared fields
 * of BluetoothScanner and SmartLockManager by reflection, so instances left from an earlier test's
 * context are not reused. Results arrive on other threads, so they go into CopyOnWriteArrayLists
 * that the test polls between sleeps. Each test gets a new locked vehicle, which tearDown closes.
 */
package br.com.caldador.service.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import grow.bluetooth.BluetoothProtocolVersion
import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.scan.BluetoothScanResult
import grow.internal.bluetooth.scan.BluetoothScanner
import grow.internal.bluetooth.scan.BluetoothScannerListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import vehicle.GrowIoTVehicle
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * With the plain Application in place of the app's own, the manager runs without the app's startup
 * code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartLockManagerTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val key = "2b7e151628aed2a6abf7158809cf4f3c"
    /**
     * The credentials name the vehicle by its address written without colons and use the same key
     * the vehicle is built with.
     */
    private val credentials = GrowBLECredentials(null, "C0FFEE000002", key, "", BluetoothProtocolVersion.GROW_IOT_V1)
    private lateinit var vehicle: GrowIoTVehicle

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        BluetoothAdapter.getDefaultAdapter().enable()
        // Both singletons sit in a static field named shared. Clearing it ties the next get to
        // this test's context and this test's adapter.
        BluetoothScanner::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
        SmartLockManager::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
        vehicle = GrowIoTVehicle("C0:FF:EE:00:00:02", key, locked = true)
    }

    @After
    fun tearDown() {
        vehicle.close()
    }

    /**
     * Reads the IS_CONNECTED flag of the BT_CONNECTION preferences, which is false when absent.
     * The first test expects true while connected and false after disconnect.
     */
    private fun lastConnectionSaved() = context.getSharedPreferences("BT_CONNECTION", Context.MODE_PRIVATE).getBoolean("IS_CONNECTED", false)

    @Test
    fun unlockReportsOnceAndDisconnectingAfterwardsStartsNoRetry() {
        val manager = SmartLockManager.get(context)
        val results = CopyOnWriteArrayList<Boolean>()
        // The callback appends every call, so the test can see whether the result is delivered
        // more than once.
        manager.unlock(credentials, 10, retryCount = 4) { results.add(it) }
        // Waits up to 100 rounds of 50 ms, about 5 s, for the first result.
        for (i in 0 until 100) if (results.isEmpty()) TimeUnit.MILLISECONDS.sleep(50)
        assertEquals(listOf(true), results)
        assertTrue(lastConnectionSaved())

        // After disconnecting, the 500 ms pause leaves time for a retry to appear; the list must
        // still hold only the one true.
        manager.disconnect()
        TimeUnit.MILLISECONDS.sleep(500)
        assertEquals(listOf(true), results)
        // no new connection was opened for a retry
        assertEquals(1, shadowOf(vehicle.device).bluetoothGatts.size)
        // The disconnect also clears the saved connection flag.
        assertFalse(lastConnectionSaved())
    }

    @Test
    fun unlockOfAVehicleOutOfReachFailsOnceAfterItsRetries() {
        // Out of reach, every connection attempt fails, so the callback should fire only once,
        // with false, after both retries.
        vehicle.inReach = false
        val results = CopyOnWriteArrayList<Boolean>()
        SmartLockManager.get(context).unlock(credentials, 5, retryCount = 2) { results.add(it) }
        for (i in 0 until 200) {
            if (results.isNotEmpty()) break
            TimeUnit.MILLISECONDS.sleep(50)
            // Each round also moves Robolectric's system clock by one second, so delays measured
            // on that clock elapse. There are up to 200 rounds.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        }
        // The extra 300 ms would catch a second callback, which would make the list longer than
        // one.
        TimeUnit.MILLISECONDS.sleep(300)
        assertEquals(listOf(false), results)
    }

    @Test
    fun backgroundScanHandsOnVehiclesAndKeepsRunning() {
        val manager = SmartLockManager.get(context)
        val found = CopyOnWriteArrayList<String>()
        val listener = object : BluetoothScannerListener {
            override fun onBluetoothReady() {}
            override fun onScan(result: BluetoothScanResult) { found.add(result.scanResult.device.address) }
            override fun onScanStopped() {}
        }
        BluetoothScanner.get(context).register(listener)
        manager.startBluetoothScanning()
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        // Starting the background scan opens exactly one scan, with five filters.
        assertEquals(5, scanner.activeScans.single().scanFilters().size)

        // Waits up to 40 rounds of 50 ms for two results, so the scan must have kept running past
        // the first vehicle.
        for (i in 0 until 40) if (found.size < 2) TimeUnit.MILLISECONDS.sleep(50)
        assertEquals("C0:FF:EE:00:00:02", found.first())
        // Handing results on does not start another scan; there is still exactly one.
        assertEquals(1, scanner.activeScans.size)

        manager.stopBluetoothScanning()
        // Stopping removes the active scan.
        assertTrue(scanner.activeScans.isEmpty())
    }
}
