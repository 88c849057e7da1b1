/*
 * Runs application foreground services inside a JobIntentService job. enqueueWork schedules the
 * job, and onHandleWork builds the service list lazily on first use. It then runs all services
 * combined, blocking the work thread until they finish.
 */
package br.com.caldador.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class YellowForegroundService : JobIntentService() {

    private val disposableBag = CompositeDisposable()

    /**
     * Created once per service instance on the first onHandleWork and reused for later work items.
     */
    private val applicationServices: List<ApplicationForegroundService> by lazy {
        this.createServices()
    }

    // region Lifecycle
    override fun onHandleWork(intent: Intent) {
        start(applicationServices)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableBag.clear()
    }
    // endregion

    // region Private methods
    private fun start(services: List<ApplicationForegroundService>) {
        val combineLatestObservable = Observable.combineLatest(
            services.map { service ->
                Log.d(TAG, "Service ${service::class.java.simpleName} starting")
                service.run()
            },
            { }
        )

        // blockingSubscribe keeps onHandleWork from returning, which would end the job, until the
        // combined stream completes. The log line prints on each combined emission, once every
        // service has emitted at least once.
        combineLatestObservable.blockingSubscribe {
            Log.d(TAG, "Services ended running ")
        }
    }

    private fun createServices(): List<ApplicationForegroundService> {
        return arrayListOf(
            NtpSyncService()
        )
    }
    // endregion

    companion object {
        private const val TAG = "YellowForegroundService"
        /**
         * JobIntentService expects the same job id on every enqueue for this class.
         */
        private const val JOB_ID = 1011

        fun enqueueWork(context: Context) {
            enqueueWork(context, YellowForegroundService::class.java, JOB_ID, Intent(context, YellowForegroundService::class.java))
        }
    }
}
