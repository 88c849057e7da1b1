/*
 * Holds what the balance detail component renders: a flag for the running-trip case and one
 * nullable BasicCellConfiguration per row, where null makes the component hide that row.
 */
package br.com.caldador.ui

import android.content.Context

import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.models.receipt.ReceiptResponse

data class NewReceiptBalanceDetailConfiguration(
    val fromRunningTrip: Boolean,
    val previousBalanceConfiguration: BasicCellConfiguration?,
    val tripChargeConfiguration: BasicCellConfiguration?,
    val currentBalanceConfiguration: BasicCellConfiguration?
) {

    companion object {
        /**
         * Builds every row through a BasicCellConfiguration factory. currentBalance may be null
         * and feeds both the previous-balance row and the wallet row, while the trip charge row
         * depends only on the receipt.
         */
        fun from(
            receipt: ReceiptResponse,
            currentBalance: CurrentBalance?,
            context: Context,
            fromRunningTrip: Boolean
        ) =
            NewReceiptBalanceDetailConfiguration(
                fromRunningTrip,
                BasicCellConfiguration.previousBalance(receipt, currentBalance, context),
                BasicCellConfiguration.tripCharge(receipt, context),
                BasicCellConfiguration.walletBalance(currentBalance, context)
            )
    }
}
