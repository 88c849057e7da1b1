/*
 * Sends queued receipt drafts on a background thread. Each stored draft is parsed from its JSON
 * form into a ReceiptDraftRequest and handed to ReceiptService. A draft leaves the queue only when
 * the dispatch callback reports it sent.
 */
package br.com.caldador.service.tasks

import android.os.AsyncTask
import android.util.Log

import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.ReceiptDraft
import br.com.caldador.repository.DraftQueueRepository
import br.com.caldador.service.ReceiptService

import com.selrabex.models.receipt.ReceiptDraftRequest

class DraftDispatcherTask(
    private val receiptService: ReceiptService,
    private val receiptDraftQueueRepository: DraftQueueRepository) : AsyncTask<Void, Void, List<ReceiptDraft>>() {

    private val tag = "DraftDispatcherTask"

    override fun doInBackground(vararg params: Void?): List<ReceiptDraft>? {
        val drafts = receiptDraftQueueRepository.listAll()
        drafts.forEach { draft ->
            val draftRequest: ReceiptDraftRequest =
                GsonInstanceHolder.getInstance().fromJson(draft.receiptDraft, ReceiptDraftRequest::class.java)

            receiptService.dispatchDraft(draftRequest) { sent -> if (sent) removeFromQueue(draft) }
        }
        // Returns every draft that was read, sent or not, because removals happen later in the
        // callbacks.
        return drafts
    }

    fun removeFromQueue(draft: ReceiptDraft) {
        // Removal runs as its own background runnable, and the log reports whether any row was
        // deleted.
        AsyncTask.execute {
            val affectedRows = receiptDraftQueueRepository.remove(draft)
            Log.d(tag, "removed tripId=${draft.tripId} affected=${affectedRows > 0}")
        }
    }
}
