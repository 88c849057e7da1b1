/*
 * Turns an OfflineTrip into a receipt draft request and posts it through GrowService to the trip's
 * receipt endpoint, and also fetches the receipt history. dispatchDraft only reports success as a
 * boolean. generateReceipt, on failure, also stores the draft as JSON in the draft queue table.
 * All network results arrive through Retrofit enqueue callbacks, so each method returns before its
 * request finishes.
 */
package br.com.caldador.service

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import br.com.caldador.application.AppDatabase
import br.com.caldador.model.OfflineTrip
import br.com.caldador.model.ReceiptDraft
import br.com.caldador.model.asJson
import br.com.caldador.repository.DraftQueueRepository
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.api.listeners.OnReceiptSentCallback
import br.com.caldador.service.api.responses.fromDraft

import com.selrabex.models.receipt.ReceiptDraftRequest
import com.selrabex.models.receipt.ReceiptResponse
import com.selrabex.remote.GrowService

import java.util.Date

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReceiptService @Inject constructor(context: Context, private val growService: GrowService) {
    private val tag = "ReceiptService"
    private val sessionRepository = SessionRepository(context)
    private val draftQueueRepository: DraftQueueRepository = AppDatabase.getInstance(context).draftQueueRepository()

    /**
     * Null trip fields get fallbacks: startDate becomes the current device time, the end
     * coordinates become 0.0, and label becomes an empty string.
     */
    fun getReceiptDraft(offlineTrip: OfflineTrip): ReceiptDraftRequest {
        return ReceiptDraftRequest(
            tripId = offlineTrip.id,
            startDate = offlineTrip.startDate ?: Date(),
            endDate = offlineTrip.endDate,
            startLat = offlineTrip.startLatitude,
            startLng = offlineTrip.startLongitude,
            endLat = offlineTrip.endLatitude ?: 0.0,
            endLng = offlineTrip.endLongitude ?: 0.0,
            endLocationDate = offlineTrip.endLocationDate,
            label = offlineTrip.qrCodeLabel ?: "",
            distance = offlineTrip.distance,
            duration = offlineTrip.duration
        )
    }

    fun dispatchDraft(
        draft: ReceiptDraftRequest,
        callback: (sent: Boolean) -> Unit
    ) {
        // The URL is tripsUrl, then the trip id, then /receipt. generateReceipt builds the same
        // URL.
        val requestUrl = "${sessionRepository.tripsUrl()}/${draft.tripId}/receipt"

        val onReceiptSentCallback = object : OnReceiptSentCallback {
            // Here a failure only reports false. Unlike generateReceipt, the draft is not queued.
            override fun failure() {
                callback(false)
            }

            override fun success(receiptResponse: ReceiptResponse) {
                Log.d(tag, "dispatched request=$draft")
                callback(true)
            }

        }

        growService.sendReceiptDraft(requestUrl, draft)
            .enqueue(onReceiptSentCallback)
    }

    fun generateReceipt(
        receiptDraft: ReceiptDraftRequest,
        onSuccess: (receipt: ReceiptResponse) -> Unit,
        onError: () -> Unit
    ) {
        val requestUrl = "${sessionRepository.tripsUrl()}/${receiptDraft.tripId}/receipt"

        val onReceiptSentCallback = object : OnReceiptSentCallback {
            override fun failure() {
                // The draft is queued before onError runs. The ReceiptResponse that enqueueDraft
                // builds is not used here.
                enqueueDraft(receiptDraft)
                onError()
            }

            override fun success(receiptResponse: ReceiptResponse) {
                Log.d(tag, "draft sent=${receiptDraft.asJson()} receipt=${receiptResponse.asJson()}")
                onSuccess(receiptResponse)
            }

        }

        growService.sendReceiptDraft(requestUrl, receiptDraft)
            .enqueue(onReceiptSentCallback)
    }

    /**
     * A network failure, a non-2xx status and a null body all give an empty list, so the caller
     * cannot tell an error apart from having no history.
     */
    fun getHistory(callback: (history: List<ReceiptResponse>) -> Unit) {
        val url = sessionRepository.receiptHistoryUrl()
        growService.getReceiptHistory(url)
            .enqueue(object: Callback<List<ReceiptResponse>> {
            override fun onFailure(call: Call<List<ReceiptResponse>>, t: Throwable) {
                callback(listOf())
            }

            override fun onResponse(call: Call<List<ReceiptResponse>>, response: Response<List<ReceiptResponse>>) {
                if (response.isSuccessful) {
                    val payload = response.body() ?: listOf()
                    callback(payload)
                } else {
                    callback(listOf())
                }
            }
        })
    }

    /**
     * The draft is stored as JSON with its trip id and the insertion time. The insert runs on
     * AsyncTask, so this returns before the row is written.
     */
    private fun enqueueDraft(draftRequest: ReceiptDraftRequest): ReceiptResponse {
        val draft = ReceiptDraft().apply {
            receiptDraft = draftRequest.asJson()
            timestamp = System.currentTimeMillis()
            tripId = draftRequest.tripId
        }

        AsyncTask.execute {
            draftQueueRepository.add(draft)
        }

        return ReceiptResponse.fromDraft(draftRequest)
    }
}
