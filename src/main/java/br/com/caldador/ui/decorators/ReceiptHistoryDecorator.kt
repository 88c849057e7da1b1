/*
 * Turns a ReceiptResponse into display values for a receipt history row: a greeting string
 * resource chosen by time of day, distance, duration, price and the full start date. A zero
 * distance, a null amount or a null start date each shows the shared dash placeholder.
 */
package br.com.caldador.ui.decorators

import android.content.Context

import br.com.caldador.R
import br.com.caldador.application.utils.DateDecorator
import br.com.caldador.application.utils.DefaultDateFormatter
import br.com.caldador.application.utils.Formatter
import br.com.caldador.application.utils.TimeOfDay

import com.selrabex.models.receipt.ReceiptResponse

class ReceiptHistoryDecorator(val receipt: ReceiptResponse) {
    /**
     * Placeholder returned whenever a receipt field has no usable value.
     */
    private val noValueText: String = "-"

    fun ridingType(): Int? {
        return  when(DateDecorator.timeOfTheDay(receipt.startDate)) {

            TimeOfDay.MORNING -> R.string.common_greeting_morning
            TimeOfDay.AFTERNOON -> R.string.common_greeting_afternoon
            TimeOfDay.NIGHT -> R.string.common_greeting_night
            else -> null

        }
    }

    fun distance(): String {
        receipt.distance.let {
            // Only exactly zero counts as no distance; any other value is formatted, and the
            // formatter's two parts are joined with no separator.
            if (it == 0.0) {
                return noValueText
            } else {
                val pair = Formatter.formatDistance(it)
                return pair.first + pair.second
            }
        }
    }

    fun duration(): String {
        return Formatter.formatDuration(receipt.duration)
    }

    fun price(): String {
        return receipt.formattedUserAmountDue?.let { Formatter.formatCurrency(it) } ?: noValueText
    }

    fun fullDate(context: Context): CharSequence {
        return (receipt.startDate?.let {
            DefaultDateFormatter.getFullDate(it, context)
        } ?: noValueText).toString().capitalize()
    }
}
