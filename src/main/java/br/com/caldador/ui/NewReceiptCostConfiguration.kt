/*
 * Describes the rows of the cost component and builds them from a receipt, where a null row
 * configuration means that row is hidden.
 */
package br.com.caldador.ui

import android.content.Context

import com.selrabex.models.receipt.ReceiptResponse

data class NewReceiptCostConfiguration(
    val costCellConfiguration: BasicCellConfiguration?,
    val discountCellConfiguration: BasicCellConfiguration?,
    val chargeCellConfiguration: BasicCellConfiguration,
    val couponCellConfiguration: BasicCellConfiguration?
) {

    companion object {
        /**
         * Each row comes from a BasicCellConfiguration factory. The charge factory must return a
         * non-null value to fit its field, and the coupon factory needs only the receipt, without
         * a context.
         */
        fun fromReceipt(receipt: ReceiptResponse, context: Context) = NewReceiptCostConfiguration(
            BasicCellConfiguration.cost(receipt, context),
            BasicCellConfiguration.discount(receipt, context),
            BasicCellConfiguration.charge(receipt, context),
            BasicCellConfiguration.coupon(receipt)
        )
    }
}
