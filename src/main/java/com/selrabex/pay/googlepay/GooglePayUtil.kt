/*
 * Builds the Google Pay API JSON requests and the PaymentsClient used by GooglePayActivity. Both
 * public requests start from a fresh copy of baseRequest, so the shared object keeps only the
 * version fields. isReadyToPayRequest lists the card method without a tokenization specification,
 * while getPaymentDataRequest adds the gateway tokenization, transaction info and merchant info.
 * checkForGooglePay turns the ready check into a Boolean callback.
 */
package com.selrabex.pay.googlepay

import android.app.Activity

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayUtil {

    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    /**
     * Built once and shared by every card method object created below.
     */
    private val allowedCardNetworks = JSONArray(GooglePayConstants.SUPPORTED_NETWORKS)

    private val allowedCardAuthMethods = JSONArray(GooglePayConstants.SUPPORTED_METHODS)

    private fun gatewayTokenizationSpecification(): JSONObject {
        return JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put(
                "parameters",
                JSONObject(GooglePayConstants.PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS)
            )
        }
    }

    private fun baseCardPaymentMethod(): JSONObject {
        return JSONObject().apply {

            put("type", "CARD")

            val parameters = JSONObject().apply {
                put("allowedAuthMethods", allowedCardAuthMethods)
                put("allowedCardNetworks", allowedCardNetworks)
                put("billingAddressRequired", false)
            }
            put("parameters", parameters)
        }
    }

    /**
     * Same base method plus the gateway tokenization; only the payment data request uses it.
     */
    private fun cardPaymentMethod(): JSONObject =
        baseCardPaymentMethod().apply {
            put("tokenizationSpecification", gatewayTokenizationSpecification())
        }


    fun isReadyToPayRequest(): JSONObject? {
        return try {
            // Parsing baseRequest's text gives a new object, so the put calls below never alter
            // the shared baseRequest.
            JSONObject(baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
            }
        } catch (e: JSONException) {
            null
        }
    }

    private fun getMerchantInfo(): JSONObject =
        JSONObject().put("merchantName", "Sample Store")

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    private fun getTransactionInfo(): JSONObject = JSONObject().apply {
        // No totalPrice is included, which the NOT_CURRENTLY_KNOWN status allows.
        put("totalPriceStatus", "NOT_CURRENTLY_KNOWN")
        put("currencyCode", GooglePayConstants.CURRENCY_CODE)
        put("countryCode", GooglePayConstants.COUNTRY_CODE)
    }

    fun getPaymentDataRequest(): JSONObject? {
        return try {
            JSONObject(baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
                put("transactionInfo", getTransactionInfo())
                put("merchantInfo", getMerchantInfo())
            }

        } catch (e: JSONException) {
            // Callers treat null as no request; GooglePayActivity then launches nothing.
            null
        }
    }

    fun checkForGooglePay(paymentsClient: PaymentsClient, onComplete: (Boolean) -> Unit) {
        // check for Google Pay
        isReadyToPayRequest()?.toString()?.let {

            IsReadyToPayRequest.fromJson(it)?.let { readyToPayRequest ->
                paymentsClient.isReadyToPay(readyToPayRequest)
                    .addOnCompleteListener { task ->
                        try {
                            // getResult rethrows a failed task's ApiException, which becomes
                            // onComplete(false); a successful result passes its Boolean straight
                            // through.
                            task.getResult(ApiException::class.java)?.let(onComplete)
                        } catch (exception: ApiException) {
                            onComplete(false)
                        }
                    }
            }
        }
    }
}
