/*
 * Runs one Google Pay card payment request and returns the gateway token to the caller. onCreate
 * builds the PaymentsClient through GooglePayUtil and, on a fresh start only, launches the request
 * built from GooglePayUtil's JSON via AutoResolveHelper. The outcome comes back through
 * onActivityResult, where each result code goes to a handler that sets the result and finishes.
 */
package com.selrabex.pay.googlepay

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient

import org.json.JSONException
import org.json.JSONObject

/**
 * Screen with no layout of its own: it opens the Google Pay sheet on creation and returns a token
 * under GOOGLE_PAY_TOKEN (RESULT_OK) or a message under GOOGLE_PAY_ERROR_MESSAGE
 * (CommonStatusCodes.ERROR); a cancel returns RESULT_CANCELED.
 */
class GooglePayActivity : AppCompatActivity() {

    companion object {
        const val GOOGLE_PAY_TOKEN = "google_pay_token"
        const val GOOGLE_PAY_ERROR_MESSAGE = "google_pay_error_message"
    }

    private lateinit var paymentsClient: PaymentsClient

    // arbitrarily-picked constant integer you define to track a request for payment data activity
    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        paymentsClient = GooglePayUtil.createPaymentsClient(this)

        // Skipped after recreation: the sheet from the first launch still reports to
        // onActivityResult, so requesting again would open a second one.
        if (savedInstanceState == null) {
            requestPayment()
        }

    }


    private fun requestPayment() {
        GooglePayUtil.getPaymentDataRequest()?.let {
            PaymentDataRequest.fromJson(it.toString())
        }?.let {
            // Shows the sheet when user input is needed and routes the outcome to onActivityResult
            // under LOAD_PAYMENT_DATA_REQUEST_CODE.
            AutoResolveHelper.resolveTask(
                paymentsClient.loadPaymentData(it),
                this,
                LOAD_PAYMENT_DATA_REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Value passed in AutoResolveHelper
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            // Any other result code is ignored.
            when (resultCode) {
                Activity.RESULT_OK -> handleGooglePaySuccess(data)
                Activity.RESULT_CANCELED -> handleGooglePayCancelled()
                AutoResolveHelper.RESULT_ERROR -> handleGooglePayError(data)
            }
        }
    }

    private fun handleGooglePaySuccess(data: Intent?) {
        // Null when no Intent came back or it holds no PaymentData; that case is reported as an
        // error, not success.
        val paymentData = data?.let { PaymentData.getFromIntent(it) }

        if (paymentData == null) {
            Intent().apply {
                putExtra(GOOGLE_PAY_ERROR_MESSAGE, "Not payment data available")
            }.also { setResult(CommonStatusCodes.ERROR, it) }
            finish()
            return
        }

        // A missing key on the paymentMethodData, tokenizationData, token path throws
        // JSONException and lands in the catch below, whose message becomes the error text.
        paymentData.toJson().let {
            try {
                val paymentMethodData = JSONObject(it)
                val googlePayToken = paymentMethodData
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token")

                Intent().apply {
                    putExtra(GOOGLE_PAY_TOKEN, googlePayToken)
                }.also { setResult(Activity.RESULT_OK, it) }
                finish()

            } catch (error: JSONException) {

                Intent().apply {
                    putExtra(GOOGLE_PAY_ERROR_MESSAGE, error.message)
                }.also { setResult(CommonStatusCodes.ERROR, it) }
                finish()
            }
        }
    }

    /**
     * No Intent is set, so the caller receives null data.
     */
    private fun handleGooglePayCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun handleGooglePayError(data: Intent?) {
        AutoResolveHelper.getStatusFromIntent(data)?.let {
            Intent().apply {
                // Joins the Status's toString and its statusMessage, separated by ".statusCode: ".
                putExtra(GOOGLE_PAY_ERROR_MESSAGE, "${it.toString()}.statusCode: ${it.statusMessage}")
            }.also { setResult(CommonStatusCodes.ERROR, it) }
            finish()
        }
    }

}
