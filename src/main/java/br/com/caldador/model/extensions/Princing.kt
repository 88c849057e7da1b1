/*
 * Prices a trip as the base value plus a charge for every started time unit.
 */
package br.com.caldador.model.extensions

import br.com.caldador.model.OfflineTrip
import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.responses.Pricing
import java.math.BigDecimal
import kotlin.math.ceil

fun Pricing.currentPriceFor(trip: OfflineTrip): MonetaryAmount {
    // Partial units round up. With duration 125 and timeUnit 1, 125 / 60 is about 2.08, ceil gives
    // 3, and duration 0 charges the base only.
    val timeChunk = ceil(trip.duration.toDouble() / 60 / timeUnit).toInt()
    val actualPrice = baseValue.toDouble() + timeChunk * valuePerTimeUnit.toDouble()
    return MonetaryAmount(BigDecimal(actualPrice.toString()), currency, null)
}
