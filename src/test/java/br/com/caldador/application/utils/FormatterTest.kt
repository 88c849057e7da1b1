/*
 * Checks Formatter's text for money, pricing, distance and duration. The Currency it uses gives
 * dot grouping and comma decimals with the R$ symbol, as the expected strings show. Each case pins
 * a boundary or a rounding.
 */
package br.com.caldador.application.utils

import com.selrabex.models.currency.Currency
import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.responses.Pricing
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class FormatterTest {
    private val real = Currency("BRL", "Brazilian Reais", "R$", ",", ".")

    @Test
    fun moneyIsGroupedByThousandsWithTheCurrencySeparators() {
        assertEquals("R$12.345,60", Formatter.formatCurrency(BigDecimal("12345.6"), real))
        // A whole number still gets two decimals, and grouping repeats every three digits: 1234567
        // becomes 1.234.567,00.
        assertEquals("R$1.234.567,00", Formatter.formatCurrency(BigDecimal("1234567"), real))
        assertEquals("R$0,50", Formatter.formatCurrency(BigDecimal("0.5"), real))
    }

    @Test
    fun serverFormattedAmountWinsOverLocalFormatting() {
        // Formatted locally, 2.5 would read R$2,50. The expected R$3,00 shows that the
        // preformatted string the amount carries is used instead.
        assertEquals("R$3,00", Formatter.formatCurrency(MonetaryAmount(BigDecimal("2.5"), real, "3,00")))
    }

    @Test
    fun pricingShowsValuePerTimeUnit() {
        // Pricing(1, 1, 0.5, real) reads as value per time unit, R$0,50/1min. A null pricing gives
        // an empty string rather than an exception.
        assertEquals("R$0,50/1min", Formatter.formatPricing(Pricing(1, BigDecimal("1"), BigDecimal("0.5"), real)))
        assertEquals("", Formatter.formatPricing(null))
    }

    @Test
    fun distanceSwitchesToKilometersFromOneThousandMeters() {
        assertEquals(Pair("999", "m"), Formatter.formatDistance(999.0))
        assertEquals(Pair("1,0", "km"), Formatter.formatDistance(1000.0))
        // 1000.0 is the first value shown in km, with one decimal; 1250 m is 1.25 km and shows as
        // 1,2, not 1,3.
        assertEquals(Pair("1,2", "km"), Formatter.formatDistance(1250.0))
    }

    @Test
    fun durationShowsHoursOnlyFromOneHour() {
        // Input is in seconds, and only whole minutes count: 59 s gives 0min, 3599 s gives 59min,
        // and 3661 s gives 1h1min with the last second dropped.
        assertEquals("0min", Formatter.formatDuration(59))
        assertEquals("59min", Formatter.formatDuration(3599))
        assertEquals("1h1min", Formatter.formatDuration(3661))
    }
}
