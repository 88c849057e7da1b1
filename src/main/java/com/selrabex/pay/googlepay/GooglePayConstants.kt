/*
 * Fixed card networks, auth methods, Brazil and BRL locale values and gateway parameters that
 * GooglePayUtil copies into the Google Pay request JSON.
 */
package com.selrabex.pay.googlepay

object GooglePayConstants {
    val SUPPORTED_NETWORKS = listOf(
            "AMEX",
            "DISCOVER",
            "MASTERCARD",
            "VISA",
            "ELECTRON",
            "MAESTRO",
            "ELO",
            "ELO_DEBIT"
    )

    val SUPPORTED_METHODS = listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS"
    )

    const val COUNTRY_CODE = "BR"

    const val CURRENCY_CODE = "BRL"

    const val PAYMENT_GATEWAY_TOKENIZATION_NAME = "adyen"

    /**
     * Turned into the tokenizationSpecification parameters object; the gateway entry repeats
     * PAYMENT_GATEWAY_TOKENIZATION_NAME.
     */
    val PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS: Map<String, String> = mapOf(
        "gateway" to PAYMENT_GATEWAY_TOKENIZATION_NAME,
        "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"
    )
}
