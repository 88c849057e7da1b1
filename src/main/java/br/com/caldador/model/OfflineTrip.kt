package br.com.caldador.model

import br.com.caldador.application.extensions.timeIntervalInSecondsSince
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.model.extensions.currentPriceFor
import br.com.caldador.ui.fragment.TripAlertConfiguration
import com.selrabex.models.VehicleType
import com.selrabex.models.currency.MonetaryAmount
import com.selrabex.models.responses.Pricing
import com.selrabex.models.vehicle.BatteryInfo
import grow.bluetooth.GrowBLECredentials
import java.util.Date

/**
 * The current trip as kept on the device (prefs CURRENT_TRIP, as JSON), so that it survives the
 * app and the network. Durations are in seconds, distance in meters.
 */
class OfflineTrip(
    val createdAt: Long,
    val startDate: Date?,
    val startLatitude: Double,
    val startLongitude: Double,
    val id: String,
    qrCodeAddress: String?,
    val pricing: Pricing,
    var helpCenterUrl: String,
    val vehicleType: VehicleType,
    var batteryInfo: BatteryInfo,
    alertConfig: TripAlertConfiguration?,
    var distance: Double,
    var duration: Long,
    beaconCredentials: GrowBLECredentials?
) {
    val qrCodeLabel: String? = qrCodeAddress
    var ongoingMessage: TripAlertConfiguration? = alertConfig
    val bluetoothCredentials: GrowBLECredentials? = beaconCredentials

    var status: String = Status.CREATED
    var endLatitude: Double? = null
    var endLongitude: Double? = null
    var endLocationDate: String? = null
    var endDate: Date? = null
    var forceClosed: Boolean = false
    var tripDurationAtUsersFinishCommand: Long = 0

    val currentPrice: MonetaryAmount
        get() = pricing.currentPriceFor(this)

    object Status {
        const val CREATED = "CREATED"
        const val RUNNING = "RUNNING"
    }

    fun isCreated(): Boolean = status == Status.CREATED

    fun setTripToRunning() {
        status = Status.RUNNING
    }

    /**
     * Ends the trip at endDate; the duration becomes the time since the start, when it is known.
     */
    fun finish(endDate: Date) {
        this.endDate = endDate
        startDate?.let { duration = endDate.timeIntervalInSecondsSince(it) }
    }

    fun asJson(): String = GsonInstanceHolder.getInstance().toJson(this)
}
