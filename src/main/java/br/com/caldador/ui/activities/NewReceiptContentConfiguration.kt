/*
 * An immutable bundle that NewReceiptContentComponent.render consumes: four child configurations
 * plus the rating flag. The companion factory derives every part from a single receipt and
 * context.
 */
package br.com.caldador.ui.activities

import android.content.Context

import br.com.caldador.ui.ImageWithTitleAndSubtitleConfiguration
import br.com.caldador.ui.NewReceiptAdditionalContentConfiguration
import br.com.caldador.ui.NewReceiptBalanceDetailConfiguration
import br.com.caldador.ui.NewReceiptCostConfiguration

import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.models.receipt.ReceiptResponse

data class NewReceiptContentConfiguration(
    val headerConfiguration: ImageWithTitleAndSubtitleConfiguration,
    val costConfiguration: NewReceiptCostConfiguration,
    val walletDetailConfiguration: NewReceiptBalanceDetailConfiguration,
    val additionalContentConfiguration: NewReceiptAdditionalContentConfiguration,
    val canBeRated: Boolean
) {
    companion object {
        /**
         * Only the wallet detail part receives currentBalance, which may be null, and
         * fromRunningTrip; the component later reads that flag to decide whether to show its
         * separator. canBeRated is copied straight from the receipt.
         */
        fun from(
            currentBalance: CurrentBalance?,
            receipt: ReceiptResponse,
            context: Context,
            fromRunningTrip: Boolean
        ): NewReceiptContentConfiguration {
            return NewReceiptContentConfiguration(
                headerConfiguration = ImageWithTitleAndSubtitleConfiguration.receiptHeader(receipt, context),
                costConfiguration = NewReceiptCostConfiguration.fromReceipt(receipt, context),
                walletDetailConfiguration = NewReceiptBalanceDetailConfiguration.from(receipt, currentBalance, context, fromRunningTrip),
                additionalContentConfiguration = NewReceiptAdditionalContentConfiguration.fromReceipt(receipt, context),
                canBeRated = receipt.canBeRated
            )
        }
    }
}
