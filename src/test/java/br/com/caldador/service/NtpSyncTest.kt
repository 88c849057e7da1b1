package br.com.caldador.service

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import br.com.caldador.R
import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.repository.RemoteConfigRepository
import br.com.caldador.ui.activities.MailingOptInActivity
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.instacart.library.truetime.TrueTimeRx
import com.selrabex.TestDevice.idleUntil
import ntp.NtpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Date

/**
 * The clock sync: the app coming to the foreground enqueues its foreground work, which syncs TrueTime with the
 * NTP host of the remote config; the app's NTP-adjusted dates then carry the host's offset.
 */
@RunWith(RobolectricTestRunner::class)
class NtpSyncTest {

    private val ntp = NtpServer(offsetMillis = 90_000)
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The process-wide lifecycle outlives each test's application here, and JobIntentService keeps the first
     * application's job scheduler per service: the test starts from no enqueued work.
     */
    private val enqueued = JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer")
        .apply { isAccessible = true }.get(null) as MutableMap<*, *>

    @Before
    fun setUp() {
        enqueued.clear()
        ntp.start()
        val defaults = DefaultsXmlParser.getDefaultsFromXml(app, R.xml.remote_config_defaults) + ("uses_ntp" to "true") + ("ntp_pool_host" to ntp.host)
        val applied = RemoteConfigRepository.remoteConfig().setDefaultsAsync(defaults)
        idleUntil { applied.isComplete }
    }

    private var foreground: ActivityController<MailingOptInActivity>? = null

    /** Remote config, TrueTime's offset and the process lifecycle outlive the test here: they go back to where they were. */
    @After
    fun tearDown() {
        foreground?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val restored = RemoteConfigRepository.remoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
        idleUntil { restored.isComplete }
        TrueTimeRx::class.java.getDeclaredField("offsetMs").apply { isAccessible = true }.set(null, null)
        ntp.stop()
    }

    @Test
    fun `coming to the foreground syncs the app's clock with the NTP host`() {
        // The device creates the app's content providers as its process starts: the lifecycle's among them.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "${app.packageName}.lifecycle-process")
        foreground = Robolectric.buildActivity(MailingOptInActivity::class.java).setup()
        assertTrue(enqueued.containsKey(ComponentName(app, YellowForegroundService::class.java)))

        // The system runs the enqueued work on the service.
        val service = Robolectric.buildService(YellowForegroundService::class.java).create().get()
        YellowForegroundService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent(app, YellowForegroundService::class.java))

        val now = System.currentTimeMillis()
        assertEquals(90_000.0, (Date(now).addingNtpDelta().time - now).toDouble(), 1_000.0)
    }
}
