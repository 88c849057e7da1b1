/*
 * Sends an issue report: a map of event name, trip id, device and OS details and a logcat dump,
 * posted to the session's issue-report URL. Callbacks only log the outcome, and nothing is
 * returned to the caller.
 */
package br.com.caldador.service

import android.content.Context
import android.os.Build
import br.com.caldador.application.utils.Logger
import br.com.caldador.repository.SessionRepository
import com.selrabex.remote.GrowService
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IssueReportService @Inject internal constructor(
    context: Context,
    private val growService: GrowService
) {

    private val sessionRepository = SessionRepository(context)

    /**
     * The logcat capture runs synchronously on the calling thread before the request is enqueued;
     * only the network call is asynchronous.
     */
    fun issueReport(event: String, tripId: String) {
        val data = HashMap<String, String>()
        data["event"] = event
        data["log"] = getLogcat()
        data["deviceName"] = getDeviceName()
        data["currentTripId"] = tripId
        data["version"] = Build.VERSION.SDK_INT.toString()
        data["versionRelease"] = Build.VERSION.RELEASE
        data["appVersion"] = "1.18.0"
        val url = sessionRepository.issueReportUrl()
        growService.issueReport(url, data).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                Logger.debug("sent issue report")
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Logger.error("failed to send report", t)
            }
        })
    }

    /**
     * Dumps and exits (-d) instead of streaming, limited to this process's pid and to the last
     * `lines` entries, 100 by default. The whole output is read into one String.
     */
    private fun getLogcat(lines: Int = 100): String {
        val process = Runtime.getRuntime().exec("logcat -d -v threadtime descriptive  --pid ${android.os.Process.myPid()} -t $lines")
        return BufferedReader(InputStreamReader(process.inputStream)).use { it.readText() }
    }

    private fun getDeviceName(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}"
    }
}
