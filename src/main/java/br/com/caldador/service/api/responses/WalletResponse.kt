package br.com.caldador.service.api.responses

import com.selrabex.models.currency.MonetaryAmount

/**
 * The "wallet" object of the session response.
 */
data class WalletResponse(
    val formattedBalance: MonetaryAmount
)
