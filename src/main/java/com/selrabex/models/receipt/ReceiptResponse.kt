/*
 * Holds one trip receipt's timing, coordinates, amounts, coupon and rating flag as an immutable
 * value implementing Model.
 */
package com.selrabex.models.receipt

import com.selrabex.models.VehicleType
import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.definitions.Model
import java.util.Date

/**
 * Only duration, distance, cal, start coordinates, tripId and canBeRated are required; all other
 * fields may be null, and postAction defaults to null.
 */
data class ReceiptResponse(
    val duration: Long,
    val createdAt: Date?,
    val startDate: Date?,
    val endDate: Date?,
    val distance: Double,
    val cal: Double,
    val startLat: Double,
    val startLng: Double,
    val endLat: Double?,
    val endLng: Double?,
    val label: String?,
    val tripId: String,
    val vehicleType: VehicleType?,
    val formattedUserAmountDue: MonetaryAmount?,
    val formattedTotalAmount: MonetaryAmount?,
    val formattedAppliedDiscount: MonetaryAmount?,
    val couponResponse: Coupon?,
    val postAction: PostAction? = null,
    val canBeRated: Boolean
) : Model {

    /**
     * The empty companion lets extension functions be called on the type itself.
     */
    companion object
}
