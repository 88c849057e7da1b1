/*
 * Flags which ways of putting money into the wallet (seven inVia fields) and taking it out (nine
 * outVia fields) are on.
 */
package com.selrabex.models.pay.wallet

/**
 * Every flag is a required non-null Boolean, so callers must set each one.
 */
data class EnabledFeatures (
    val inViaBoleto: Boolean,
    val inViaCreditCard: Boolean,
    val inViaOxxoPay: Boolean,
    val inViaMoney: Boolean,
    val inViaTransfer: Boolean,
    val inViaTed: Boolean,
    val inViaPaypalAccount: Boolean,
    val outViaBill: Boolean,
    val outViaSale: Boolean,
    val outViaTed: Boolean,
    val outViaSpei: Boolean,
    val outViaTransfer: Boolean,
    val outViaCellPhoneTopUp: Boolean,
    val outViaTransportCardTopUp: Boolean,
    val outViaDonation: Boolean,
    val outViaServices: Boolean,
)
