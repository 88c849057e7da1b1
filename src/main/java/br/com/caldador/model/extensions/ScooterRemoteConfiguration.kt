/*
 * Builds vehicle write parameters from the optional max speed and light settings, skipping null
 * ones. MaxSpeed comes before Light when both are set, and an all-null configuration yields an
 * empty list.
 */
package br.com.caldador.model.extensions

import com.selrabex.models.ScooterRemoteConfiguration
import grow.bluetooth.VehicleWriteParameter

val ScooterRemoteConfiguration.writeParameters: List<VehicleWriteParameter>
    get() {
        val parameters = mutableListOf<VehicleWriteParameter>()

        maxSpeed?.let { parameters.add(VehicleWriteParameter.MaxSpeed(it)) }
        isLightOn?.let { parameters.add(VehicleWriteParameter.Light(it)) }

        return parameters
    }
