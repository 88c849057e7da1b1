/*
 * Reacts to connectivity broadcasts. When the device is online it sends queued drafts through the
 * receipt service, and when offline it shows a connectivity alert. Dependencies come from Dagger
 * injection at the start of each broadcast.
 */
package br.com.caldador.workers.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import br.com.caldador.R
import br.com.caldador.application.AppDatabase
import br.com.caldador.application.utils.Logger
import br.com.caldador.repository.DraftQueueRepository
import br.com.caldador.service.ReceiptService
import br.com.caldador.service.tasks.DraftDispatcherTask
import br.com.caldador.service.tasks.RequestDispatcherTask
import br.com.caldador.ui.utils.AlertMessage

import dagger.android.AndroidInjection

import javax.inject.Inject

class NetworkChangedReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "NetworkChangedReceiver"
    }

    @Inject
    lateinit var receiptService: ReceiptService

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection must run before receiptService is read, since reading the lateinit field
        // earlier would throw.
        AndroidInjection.inject(this, context)

        val connected: Boolean = Connectivity.isConnected(context)
        Logger.debug(TAG, "Connectivity listener isConnected=$connected")
        if (connected) {
            // The draft queue comes from the app database and is passed, with the injected
            // service, into a DraftDispatcherTask that RequestDispatcherTask executes.
            val draftQueueRepository = AppDatabase.getInstance(context).draftQueueRepository()
            val task = DraftDispatcherTask(receiptService, draftQueueRepository)
            RequestDispatcherTask(context, task).execute()

        } else if (!connected) {
            AlertMessage.show(
                    context,
                    R.string.common_connectivity_issues
            )
        }
    }
}
