/*
 * Builds the receipt and wallet rows, each a title with optional detail text plus an optional
 * image or icon, from receipt and balance data. Each companion factory reads its fields and
 * formats amounts through Formatter.formatCurrency. Every factory except charge returns null when
 * its data is missing, so a caller can leave that row out.
 */
package br.com.caldador.ui

import android.content.Context
import br.com.caldador.R
import br.com.caldador.application.utils.Formatter
import com.selrabex.models.pay.wallet.CurrentBalance
import com.selrabex.models.receipt.ReceiptResponse

data class BasicCellConfiguration(
  val image: Int? = null,
  val icon: String? = null,
  val title: AttributedText,
  val detail: AttributedText?

) {
  companion object {
    fun cost(receipt: ReceiptResponse, context: Context): BasicCellConfiguration? {
      // A missing discount, or one whose amount is zero, yields no row, so the pre-discount total
      // only appears when a discount was actually applied.
      receipt.formattedAppliedDiscount ?: return null
      // A null amount compares unequal to 0f, so a discount without an amount still lets the row
      // through.
      receipt.formattedAppliedDiscount?.takeIf { it.amount?.toFloat() == 0f }?.let {
        return null
      }

      // Without a total amount there is nothing to strike through, so the row is dropped.
      val totalAmount = receipt.formattedTotalAmount?.let { Formatter.formatCurrency(it) }
          ?: return null
      return BasicCellConfiguration(
          title = context.getString(R.string.receipt_label_trip_total).subtitle(),
          detail = totalAmount.subtitle().strikedThrough
      )
    }

    /**
     * Uses the same discount gating as cost, so the discount row shows whenever cost's discount
     * check passes; cost alone also needs a total amount.
     */
    fun discount(receipt: ReceiptResponse, context: Context): BasicCellConfiguration? {
      receipt.formattedAppliedDiscount ?: return null
      receipt.formattedAppliedDiscount?.takeIf { it.amount?.toFloat() == 0f }?.let {
        return null
      }
      val appliedDiscount = receipt.formattedAppliedDiscount ?: return null
      val discount = Formatter.formatCurrency(appliedDiscount)
      return BasicCellConfiguration(
          title = context.getString(R.string.receipt_label_trip_discount).discount(),
          detail = discount.discount()
      )
    }

    /**
     * Never returns null: when the amount due is missing the detail shows "-" so the charged row
     * is always present.
     */
    fun charge(receipt: ReceiptResponse, context: Context): BasicCellConfiguration {
      val totalAmount =
        receipt.formattedUserAmountDue?.let { Formatter.formatCurrency(it) } ?: "-"
      return BasicCellConfiguration(
          title = context.getString(R.string.receipt_label_trip_amount_charged).title(),
          detail = totalAmount.title()
      )
    }

    fun coupon(receipt: ReceiptResponse): BasicCellConfiguration? {
      // Returns early with the coupon's icon and description; a receipt without a coupon falls
      // through to null.
      receipt.couponResponse?.let {
        return BasicCellConfiguration(
            icon = it.icon,
            title = it.description.subtitle(),
            detail = null
        )
      }

      return null
    }

    fun walletBalance(currentBalance: CurrentBalance?, context: Context): BasicCellConfiguration? {
      // No balance object or no formatted balance means no wallet row.
      val balance = currentBalance?.formattedBalance ?: return null
      val formattedBalance = Formatter.formatCurrency(balance)
      return BasicCellConfiguration(
          title = context.getString(R.string.wallet_experiment_current_balance).title(),
          detail = formattedBalance.title()
      )
    }

    fun tripCharge(receipt: ReceiptResponse, context: Context): BasicCellConfiguration? {
      val tripCharge = receipt.formattedUserAmountDue ?: return null
      // Either a missing amount due or a null formatting result drops the row.
      val formattedTripCharge = Formatter.formatCurrency(tripCharge) ?: return null
      return BasicCellConfiguration(
          title = context.getString(R.string.wallet_experiment_trip_charge).subtitle(),
          detail = formattedTripCharge.subtitle()
      )
    }

    fun previousBalance(receipt: ReceiptResponse, currentBalance: CurrentBalance?, context: Context): BasicCellConfiguration? {
      val balance = currentBalance?.formattedBalance ?: return null
      val tripCharge = receipt.formattedUserAmountDue ?: return null
      // Reconstructs the balance before the trip by adding the charge back, e.g. a balance of
      // 10.00 and a charge of 4.50 give 14.50; it is formatted in the balance's currency, and the
      // charge's currency is not checked.
      val previousBalance = balance.amount.add(tripCharge.amount)
      val formattedBalance = Formatter.formatCurrency(previousBalance, balance.currency)
      return BasicCellConfiguration(
          title = context.getString(R.string.wallet_experiment_previous_wallet_balance).subtitle(),
          detail = formattedBalance.subtitle()
      )
    }
  }
}
