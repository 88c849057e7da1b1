/*
 * Links wallet data between growService and sessionRepository. makeTransfer posts a code to the
 * URL carried in a scan result. checkBalance refreshes the cached balance from the server, and
 * getLastBalance formats that cached value for display.
 */
package br.com.caldador.service

import android.content.Context

import br.com.caldador.application.utils.Formatter
import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.api.listeners.OnYellowPayCallback
import br.com.caldador.service.api.listeners.OnYellowPayCallbackRequest
import br.com.caldador.service.api.responses.ScanResponse

import com.selrabex.models.responses.CheckBalanceResponse
import com.selrabex.remote.GrowService

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletService @Inject constructor(context: Context,
                              private val growService: GrowService) {
    private val sessionRepository = SessionRepository(context)

    /**
     * Posts to scanResponse.url as given, without using walletUrl. The result is routed through
     * OnYellowPayCallbackRequest, which wraps the caller's callback.
     */
    fun makeTransfer(code: String, scanResponse: ScanResponse, callback: OnYellowPayCallback) {
        val request = HashMap<String, String>()
        request["code"] = code
        growService.post(scanResponse.url, request).enqueue(OnYellowPayCallbackRequest(callback))
    }

    /**
     * The optional callback receives the response body on success and null on transport failure.
     * When a response arrives with no body, neither the cache nor the callback is touched.
     */
    fun checkBalance(callback: ((CheckBalanceResponse?) -> Unit)? = null) {
        val url = sessionRepository.walletUrl() + "/checkBalance"

        growService.checkBalance(url).enqueue(object : Callback<CheckBalanceResponse> {
            override fun onResponse(call: Call<CheckBalanceResponse>, response: Response<CheckBalanceResponse>) {
                response.body()?.let {
                    // When the response lacks formattedBalance, the stored balance is used
                    // instead, so the cache is rewritten with its existing value.
                    val balance = it.formattedBalance ?: sessionRepository.walletBalance()
                    balance?.let { sessionRepository.updateLastBalance(it) }
                    callback?.invoke(it)
                }
            }

            override fun onFailure(call: Call<CheckBalanceResponse>, t: Throwable) {
                callback?.invoke(null)
            }

        })
    }

    /**
     * Returns "-" when no balance is stored or when Formatter cannot format it, so callers always
     * get a displayable string.
     */
    fun getLastBalance(): String {
        val amount = sessionRepository.walletBalance()
        if (amount != null) {
            val formatCurrency = Formatter.formatCurrency(amount)
            if(formatCurrency!=null){
                return formatCurrency
            }
        }

        return "-"
    }

}
