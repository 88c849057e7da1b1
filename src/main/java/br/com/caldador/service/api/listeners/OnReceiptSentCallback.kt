/*
 * Maps a receipt-sending call to success with the parsed ReceiptResponse, or to failure. Non-2xx
 * responses and transport errors both call failure, with no logging and no cause passed on.
 */
package br.com.caldador.service.api.listeners

import com.selrabex.models.receipt.ReceiptResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface OnReceiptSentCallback : Callback<ReceiptResponse> {

    /**
     * A 2xx response with a null body calls failure.
     */
    override fun onResponse(call: Call<ReceiptResponse>, response: Response<ReceiptResponse>) {
        if (response.isSuccessful) {
            response.body()?.also {
                success(it)
            } ?: failure()
        } else {
            failure()
        }
    }

    override fun onFailure(call: Call<ReceiptResponse>, t: Throwable) {
        failure()
    }

    fun success(receiptResponse: ReceiptResponse)
    fun failure()

}
