/*
 * Wraps the receipt content configuration. The from factory hands the balance, receipt, context
 * and running-trip flag straight to NewReceiptContentConfiguration.from and wraps its result.
 */
package br.com.caldador.ui.activities

import android.content.Context

import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.models.receipt.ReceiptResponse

data class NewReceiptConfiguration(
    val contentConfiguration: NewReceiptContentConfiguration
) {
    companion object {
        fun from(currentBalance: CurrentBalance?, receipt: ReceiptResponse, context: Context, fromRunningTrip: Boolean): NewReceiptConfiguration {
            return NewReceiptConfiguration(contentConfiguration = NewReceiptContentConfiguration.from(currentBalance, receipt, context, fromRunningTrip))
        }
    }
}
