/*
 * Adds display helpers to ReceiptResponse: a formatted trip date, map positions that fall back to
 * the start point, a receipt built locally from a draft, and an illustration picked by time of day
 * and vehicle type.
 */
package br.com.caldador.service.api.responses

import android.content.Context
import br.com.caldador.R
import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.application.extensions.timeOfTheDay
import br.com.caldador.application.utils.DefaultDateFormatter
import br.com.caldador.application.utils.TimeOfDay
import com.google.android.gms.maps.model.LatLng
import com.selrabex.models.VehicleType
import com.selrabex.models.receipt.ReceiptDraftRequest
import com.selrabex.models.receipt.ReceiptResponse
import java.util.Date

/**
 * Uses startDate, falling back to endDate. When both are null it returns an empty string, not
 * null.
 */
fun ReceiptResponse.getRelativeEndOfTrip(context: Context): CharSequence =
  (startDate ?: endDate)?.let { date ->
    DefaultDateFormatter.getFullDate(date, context)
  } ?: ""

/**
 * Unlike endPosition, this does no zero check, so stored zeros give the point 0,0.
 */
val ReceiptResponse.startPosition: LatLng
    get() = LatLng(startLat, startLng)

// Falls back to the start position when the end coordinates are missing or zero
val ReceiptResponse.endPosition: LatLng
    get() = endLat?.let { lat ->
        endLng?.let { lng ->
            if(lat == 0.0 && lng == 0.0) {
                // Only both coordinates being zero counts as missing. For example, 0.0 and 0.0
                // returns the start position, while 0.0 and 12.5 is kept.
                startPosition
            } else {
                LatLng(lat, lng)
            }
        } ?: startPosition
    } ?: startPosition

/**
 * The receipt date is the current time adjusted by addingNtpDelta, not a draft field. The amounts,
 * coupon and vehicle type are known only to the server, so they are null and it cannot be rated.
 */
fun ReceiptResponse.Companion.fromDraft(draftRequest: ReceiptDraftRequest): ReceiptResponse =
    Date().addingNtpDelta().let { now ->
        ReceiptResponse(
          duration = draftRequest.duration,
          createdAt = now,
          startDate = draftRequest.startDate,
          endDate = draftRequest.endDate,
          distance = draftRequest.distance,
          cal = draftRequest.cal,
          startLat = draftRequest.startLat,
          startLng = draftRequest.startLng,
          endLat = draftRequest.endLat,
          endLng = draftRequest.endLng,
          label = draftRequest.label,
          tripId = draftRequest.tripId,
          vehicleType = null,
          formattedUserAmountDue = null,
          formattedTotalAmount = null,
          formattedAppliedDiscount = null,
          couponResponse = null,
          canBeRated = false
        )
    }


/**
 * Returns null when both dates are null, when vehicleType is null, or when no branch matches. A
 * receipt from fromDraft has a null vehicleType, so it never gets an image.
 */
fun ReceiptResponse.image(): Int? =
    (startDate ?: endDate)?.let { date ->
        Pair(date.timeOfTheDay(), vehicleType)
    }?.let { pair ->
         when {
            // Pair equality compares both parts, so each branch matches exactly one time-of-day
            // and vehicle combination.
            pair == Pair(TimeOfDay.MORNING, VehicleType.Bike) -> R.mipmap.bike_manha
            pair == Pair(TimeOfDay.MORNING, VehicleType.Scooter) -> R.mipmap.scooter_manha
            // MiniBike reuses the scooter artwork at every time of day.
            pair == Pair(TimeOfDay.MORNING, VehicleType.MiniBike) -> R.mipmap.scooter_manha

            pair == Pair(TimeOfDay.MORNING, VehicleType.Ebike) -> R.mipmap.ebike_morning

            pair == Pair(TimeOfDay.AFTERNOON, VehicleType.Bike) -> R.mipmap.bike_tarde
            pair == Pair(TimeOfDay.AFTERNOON, VehicleType.Scooter) -> R.mipmap.scooter_tarde
            pair == Pair(TimeOfDay.AFTERNOON, VehicleType.MiniBike) -> R.mipmap.scooter_tarde

            pair == Pair(TimeOfDay.AFTERNOON, VehicleType.Ebike) -> R.mipmap.ebike_afternoon

            pair == Pair(TimeOfDay.NIGHT, VehicleType.Bike) -> R.mipmap.bike_noite
            pair == Pair(TimeOfDay.NIGHT, VehicleType.Scooter) -> R.mipmap.scooter_noite
            pair == Pair(TimeOfDay.NIGHT, VehicleType.MiniBike) -> R.mipmap.scooter_noite

            pair == Pair(TimeOfDay.NIGHT, VehicleType.Ebike) -> R.mipmap.ebike_night

            else -> null
        }
    }
