package br.com.caldador.service

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.Looper
import backend.BackendServer
import br.com.caldador.application.GrowApplication
import br.com.caldador.model.AccuracyPosition
import br.com.caldador.repository.PositionsRepository
import grow.internal.bluetooth.scan.BluetoothScanner
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vehicle.GrowIoTVehicle

/**
 * The background report started with the application posts the vehicles its scans saw, with the
 * last location, to the session's location URL at its interval, the URL being read when it reports.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothScannerReportTest {

    companion object {
        private val clock = TestScheduler()

        /** Before the application starts its report: its interval runs on this clock, on a scanner of this test's radio. */
        @BeforeClass
        @JvmStatic
        fun beforeTheApplicationStarts() {
            RxJavaPlugins.setComputationSchedulerHandler { clock }
            RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
            BluetoothScanner::class.java.getDeclaredField("shared").apply { isAccessible = true }.set(null, null)
        }
    }

    private val server = BackendServer().start()
    private val vehicle = GrowIoTVehicle("C0:FF:EE:00:00:01", "2b7e151628aed2a6abf7158809cf4f3c")

    @After
    fun tearDown() {
        vehicle.close()
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun aScannedVehicleIsReportedWithTheLastLocation() {
        val app = RuntimeEnvironment.getApplication()
        // The session arrives after the report service was built with the application.
        var started = false
        (app as GrowApplication).userService.startSession().subscribe { _, _ -> started = true }
        waitFor { started }
        PositionsRepository(app).saveLastKnownPosition(AccuracyPosition(-23.5614, -46.6559, 8f, DateTime.now()))

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        BluetoothAdapter.getDefaultAdapter().enable()
        BluetoothScanner.get(app).scan(ScanFilter.Builder().build(), ScanSettings.Builder().build(), null)
        Thread.sleep(300)

        clock.advanceTimeBy(30, TimeUnit.SECONDS)

        waitFor { server.bluetoothReports.isNotEmpty() }
        val report = server.bluetoothReports.single().asJsonArray.single().asJsonObject
        assertEquals("C0:FF:EE:00:00:01", report["macAddress"].asString)
        assertEquals(-23.5614, report["latitude"].asDouble, 0.001)
    }
}
