/*
 * Carries a trip's start and end coordinates, label, distance and duration; the end date and
 * end-location date may be null.
 */
package com.selrabex.models.receipt

import com.selrabex.models.definitions.Model
import java.util.Date

data class ReceiptDraftRequest(
    val tripId: String,
    val startDate: Date,
    val endDate: Date?,
    val startLat: Double,
    val startLng: Double,
    val endLat: Double,
    val endLng: Double,
    val endLocationDate: String?,
    val label: String,
    val distance: Double,
    val duration: Long,
) : Model {
    /**
     * Computed once from duration; as a body property it is left out of the generated equals,
     * hashCode, toString and copy.
     */
    val cal = Calories.calc(duration)
}
