/*
 * Turns distances, durations and prices into display text. Distances switch from metres to
 * kilometres with one decimal and a comma. Trip durations become size-styled spans built with the
 * setSpan helper. Currency amounts use the currency's own separators and symbol, and formatPricing
 * and the MonetaryAmount overload reuse that formatting.
 */
package br.com.caldador.application.utils

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import br.com.caldador.R
import com.selrabex.models.currency.Currency
import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.responses.Pricing
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object Formatter {
    private const val METERS_IN_A_KILOMETER = 1000

    fun formatDistance(distanceInMeters: Double): Pair<String, String> {
        val measuredRunningDistance: String
        val measureDistanceUnit: String
        // At 1000 m and above the value is shown in kilometres, e.g. 1250.0 becomes "1,2" km;
        // below that the metres are rounded to a whole number.
        if (distanceInMeters >= METERS_IN_A_KILOMETER) {
            measuredRunningDistance = formatNumber(distanceInMeters / METERS_IN_A_KILOMETER)
            measureDistanceUnit = "km"
        } else {
            measuredRunningDistance = String.format("%.0f", distanceInMeters)
            measureDistanceUnit = "m"
        }
        return Pair(measuredRunningDistance, measureDistanceUnit)
    }

    fun formatDurationDuringTrip(durationInSeconds: Long, context: Context): CharSequence {
        val hours = durationInSeconds / 60 / 60
        // One is added to the minute count, e.g. 3725 s gives 1 h and 2 + 1 = 3 min, so even 0 s
        // shows 1 min.
        val minutes = durationInSeconds % (60 * 60) / 60 + 1
        val smallValueSize: Int = context.resources.getDimensionPixelSize(R.dimen.running_info_small_value_size)
        val hoursSymbol = SpannableString("h")
        hoursSymbol.setSpan(AbsoluteSizeSpan(smallValueSize))

        val minutesSymbol = SpannableString("min")
        minutesSymbol.setSpan(AbsoluteSizeSpan(smallValueSize))

        val bigValueSize: Int = context.resources.getDimensionPixelSize(R.dimen.running_info_value_size)
        val hoursValue = SpannableString(hours.toString())
        hoursValue.setSpan(AbsoluteSizeSpan(bigValueSize))

        val minutesValue = SpannableString(minutes.toString())
        minutesValue.setSpan(AbsoluteSizeSpan(bigValueSize))

        val fullRunningTime = arrayOf<CharSequence>(hoursValue, hoursSymbol, minutesValue, minutesSymbol)
        val runningTimeWithHour = TextUtils.concat(*fullRunningTime)
        val runningTimeWithoutHour = TextUtils.concat(minutesValue, minutesSymbol)
        // The hour part is dropped while the duration is under an hour, so only minutes show.
        return if (hours >= 1) runningTimeWithHour else runningTimeWithoutHour

    }

    fun formatDuration(runningTime: Long): String {
        val hours = runningTime / 60 / 60
        // Unlike the trip variant, minutes are truncated, e.g. 3725 s gives "1h2min".
        val minutes = runningTime % (60 * 60) / 60

        return if (hours > 0) {
            "${hours}h${minutes}min"
        } else {
            "${minutes}min"
        }
    }

    fun formatCurrency(amount: MonetaryAmount): String {
        return amount.let { formatCurrency(it.amount, it.currency, it.formattedAmount) }
    }

    fun formatPricing(pricing: Pricing?): String {
        return pricing?.let {
            "${formatCurrency(pricing.valuePerTimeUnit, pricing.currency)}/${formatMinutes(pricing.timeUnit)}"
        } ?: ""
    }

    private fun formatMinutes(number: Int): String {
        return "${number.let { String.format("%d", it) }}min"
    }

    private fun formatNumber(number: Double): String {
        // HALF_DOWN applies to the exact binary value of the double, e.g. 1.25 becomes "1,2" once
        // the dot is swapped for a comma.
        return BigDecimal(number).setScale(1, RoundingMode.HALF_DOWN).toPlainString().replace(".", ",")
    }

    // An already formatted override amount takes precedence over the locally formatted one
    fun formatCurrency(amount: BigDecimal, currency: Currency, override: String? = null): String {
        val thSep = currency.thousandSeparator
        val decSep = currency.decimalSeparator
        val unit = currency.symbol
        val dfs = DecimalFormatSymbols()
        dfs.decimalSeparator = decSep.first()
        dfs.groupingSeparator = thSep.first()
        val df = DecimalFormat("#,##0.00")
        df.decimalFormatSymbols = dfs
        val formattedAmount = unit + df.format(amount)
        // With separators "." and "," and symbol "$", 1234.5 gives "$1.234,50"; a non-null
        // override replaces the digits but keeps the symbol. Empty separator strings make first()
        // throw.
        return override?.let { unit + it } ?: formattedAmount
    }
}
