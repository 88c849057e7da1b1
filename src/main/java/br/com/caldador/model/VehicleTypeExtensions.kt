/*
 * Maps each VehicleType to what the UI needs: name and color resources, map layer and padding,
 * support button look, and whether and when an unlock button appears. MiniBike is grouped with
 * Scooter in every mapping, and each when covers all four types without an else branch.
 */
package br.com.caldador.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import br.com.caldador.R
import br.com.caldador.ui.adapters.map.MapVehicleLayer
import com.selrabex.models.VehicleType
import grow.bluetooth.BluetoothProtocolVersion
import kotlin.math.max

@get:StringRes
val VehicleType.vehicleName: Int
    get() = when (this) {
        VehicleType.Bike -> R.string.common_vehicle_type_bike_name
        VehicleType.Ebike -> R.string.common_vehicle_type_e_bike_name
        VehicleType.MiniBike,
        VehicleType.Scooter -> R.string.common_vehicle_type_scooter_name
    }

val VehicleType.layerType: MapVehicleLayer
    get() = when (this) {
        VehicleType.Bike -> MapVehicleLayer.Bike
        VehicleType.Ebike -> MapVehicleLayer.Ebike
        VehicleType.MiniBike,
        VehicleType.Scooter -> MapVehicleLayer.Scooter
    }

val VehicleType.shouldShowUnlockButton: Boolean
    get() = when (this) {
        VehicleType.Bike,
        VehicleType.Ebike -> false
        VehicleType.MiniBike,
        VehicleType.Scooter -> true
    }

/**
 * Bike and Ebike get no delay. MiniBike, and Scooter on the INMOTION_L8F_ANGOERA_V1 protocol, wait
 * 15 * 1000 minus duration * 1000, so duration 6 gives 9000; once duration passes 15 the result is
 * clamped to 0.
 */
fun VehicleType.unlockButtonAppearDelay(trip: OfflineTrip): Long = when (this) {
    VehicleType.Bike,
    VehicleType.Ebike -> 0
    VehicleType.MiniBike -> max(15 * 1000 - trip.duration * 1000, 0)
    VehicleType.Scooter -> {
        // Null credentials or any other protocol fall to else, so such scooters show the button
        // with no delay.
        when (trip.bluetoothCredentials?.protocol) {
            BluetoothProtocolVersion.INMOTION_L8F_ANGOERA_V1 -> max(
                15 * 1000 - trip.duration * 1000,
                0
            )
            else -> 0
        }
    }
}

/**
 * Only Bike gets the larger 16F; every other type shares 4F.
 */
val VehicleType.supportButtonPadding: Float
    get() = when (this) {
        VehicleType.Bike -> 16F
        VehicleType.MiniBike,
        VehicleType.Scooter,
        VehicleType.Ebike -> 4F
    }

val VehicleType.mapPadding: Padding
    get() = when (this) {
        VehicleType.Bike -> Padding.bikeMapPadding
        VehicleType.MiniBike,
        VehicleType.Scooter,
        VehicleType.Ebike -> Padding.scooterMapPadding
    }

@get:ColorRes
val VehicleType.color: Int
    get() = when (this) {
        VehicleType.Bike -> R.color.bike
        VehicleType.Ebike -> R.color.ebike
        VehicleType.MiniBike,
        VehicleType.Scooter -> R.color.scooter
    }

/**
 * Returns the same icon for every type, unlike the other mappings.
 */
@get:DrawableRes
val VehicleType.supportButtonIcon: Int
    get() = R.drawable.vd_ic_help_center
