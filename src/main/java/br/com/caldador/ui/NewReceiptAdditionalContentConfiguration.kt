/*
 * Groups the four row configurations for a receipt's additional content and builds them from a
 * ReceiptResponse. fromReceipt hands each row to its own ImageWithTitleAndSubtitleConfiguration
 * factory, passing the Context along with the receipt.
 */
package br.com.caldador.ui

import android.content.Context

import com.selrabex.models.receipt.ReceiptResponse

data class NewReceiptAdditionalContentConfiguration(
    val timeConfiguration: ImageWithTitleAndSubtitleConfiguration,
    val distanceConfiguration: ImageWithTitleAndSubtitleConfiguration,
    val caloriesConfiguration: ImageWithTitleAndSubtitleConfiguration?,
    val co2Configuration: ImageWithTitleAndSubtitleConfiguration
) {

    companion object {
        fun fromReceipt(
            receipt: ReceiptResponse,
            context: Context
        ) = NewReceiptAdditionalContentConfiguration(
            timeConfiguration = ImageWithTitleAndSubtitleConfiguration.receiptTime(
                receipt, context
            ),
            distanceConfiguration = ImageWithTitleAndSubtitleConfiguration.receiptDistance(
                receipt, context
            ),
            caloriesConfiguration = ImageWithTitleAndSubtitleConfiguration.receiptCalories(
                receipt, context
            ),
            co2Configuration = ImageWithTitleAndSubtitleConfiguration.receiptCo2(
                receipt, context
            )
        )
    }
}
