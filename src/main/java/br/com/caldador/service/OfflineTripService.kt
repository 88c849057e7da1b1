/*
 * Keeps a locally stored copy of the current trip, built from a server TripResponse plus the last
 * known position, and updates it as the trip runs. Every method after create reads the record with
 * currentTrip, changes some fields and writes the whole object back with addOrUpdate. When
 * currentTrip returns null, those methods do nothing and log nothing, so they only take effect
 * once a record exists. When no position is known, start and end coordinates are stored as 0.0,
 * 0.0.
 */
package br.com.caldador.service

import android.content.Context
import android.util.Log

import br.com.caldador.application.extensions.addingNtpDelta
import br.com.caldador.model.OfflineTrip
import br.com.caldador.repository.OfflineTripRepository
import br.com.caldador.ui.extensions.toTripAlertConfiguration

import com.selrabex.models.VehicleType
import com.selrabex.models.responses.TripResponse

import grow.bluetooth.GrowBLECredentials

import java.util.Date

class OfflineTripService(context: Context) {
    private val tag = OfflineTripService::class.java.simpleName
    private val db = OfflineTripRepository(context)
    private val positionsRepository = PositionsService(context)

    fun create(trip: TripResponse, bluetoothCredentials: GrowBLECredentials? = null) {
        // valueOf throws IllegalArgumentException when the string matches no VehicleType constant,
        // and this happens before anything is saved.
        val vehicleType = VehicleType.valueOf(trip.vehicleType)

        val location = positionsRepository.getLastKnownLocation()
        // createdAt uses the raw device clock, distance starts at 0.0, and duration starts from
        // the server's runningTime.
        val offlineTrip = OfflineTrip(
            createdAt = System.currentTimeMillis(),
            startDate = trip.startDate,
            startLatitude = location?.latitude ?: 0.0,
            startLongitude = location?.longitude ?: 0.0,
            id = trip.id,
            qrCodeAddress = trip.qrCodeLabel,
            pricing = trip.pricing,
            helpCenterUrl = trip.helpCenterUrl,
            vehicleType = vehicleType,
            batteryInfo = trip.batteryInfo,
            alertConfig = trip.ongoingMessage?.toTripAlertConfiguration(),
            distance = 0.0,
            duration = trip.runningTime,
            beaconCredentials = bluetoothCredentials
        )

        db.addOrUpdate(offlineTrip)
        Log.d(tag, "local trip created. tripId=${offlineTrip.id} status=${offlineTrip.status}")
    }

    /**
     * The default endDate is computed at call time from the device time passed through
     * addingNtpDelta.
     */
    fun finish(endDate: Date = Date().addingNtpDelta(), forceClosed: Boolean = false) {
        db.currentTrip()?.let { trip ->

            val lastKnownLocation = positionsRepository.getLastKnownLocation()
            if (lastKnownLocation != null) {
                trip.endLatitude = lastKnownLocation.latitude
                trip.endLongitude = lastKnownLocation.longitude
                trip.endLocationDate = lastKnownLocation.dateAsString()
            } else {
                trip.endLatitude = 0.0
                trip.endLongitude = 0.0
            }

            // forceClosed is set before trip.finish so that both go to storage in the single
            // addOrUpdate below.
            trip.forceClosed = forceClosed
            trip.finish(endDate)

            db.addOrUpdate(trip)

            Log.d(tag, "finished trip=${trip.id} duration=${trip.duration}")
        }
    }

    fun currentTrip(): OfflineTrip? {
        return db.currentTrip()
    }

    fun clear() {
        db.delete()
        Log.d(tag, "clear offline current trip")
    }

    fun setStatusToRunning() {
        db.currentTrip()?.let { offlineTrip ->
            offlineTrip.setTripToRunning()
            db.addOrUpdate(offlineTrip)
        }
    }

    /**
     * Server values overwrite the local duration, status, help URL, ongoingMessage and battery
     * info, so whatever the device recorded for these fields is replaced.
     */
    fun sync(trip: TripResponse) {
        db.currentTrip()?.let { offlineTrip ->
            offlineTrip.apply {
                duration = trip.runningTime
                status = trip.status
                helpCenterUrl = trip.helpCenterUrl
                ongoingMessage = trip.ongoingMessage?.toTripAlertConfiguration()
                batteryInfo = trip.batteryInfo
            }

            db.addOrUpdate(offlineTrip)
            Log.d(tag, "local trip updated. tripId=${offlineTrip.id} newStatus=${offlineTrip.status}")
        }
    }

    fun updateDistance(distance: Double) {
        // Zero or negative distances are ignored. For example, 0.0 leaves a stored 1250.0 in place
        // instead of resetting it.
        if (distance > 0) {
            db.currentTrip()?.let { offlineTrip ->
                offlineTrip.distance = distance
                db.addOrUpdate(offlineTrip)
            }
        }
    }

    /**
     * Unlike updateDistance, this has no guard, so any value, including 0, replaces duration.
     */
    fun updateDuration(current: Long) {
        db.currentTrip()?.let { offlineTrip ->
            offlineTrip.duration = current
            db.addOrUpdate(offlineTrip)
        }
    }

    /**
     * This writes tripDurationAtUsersFinishCommand, a separate field from the duration kept by
     * updateDuration.
     */
    fun updateTripDuration(current: Long) {
        db.currentTrip()?.let { offlineTrip ->
            offlineTrip.tripDurationAtUsersFinishCommand = current
            db.addOrUpdate(offlineTrip)
        }
    }
}
