/*
 * Requests the vehicle's lock state by sending the token followed by the status request. It then
 * maps the result text after the echoed command field: "0" to unlocked, "1" to locked and anything
 * else to GeneralError.
 */
package grow.internal.bluetooth.commands.growiot

import grow.bluetooth.VehicleStatus
import grow.internal.bluetooth.error.BLEError
import grow.internal.extensions.toAsciiString
import grow.internal.model.BLEResult

internal class GetStatusCommand(token: ByteArray) : GrowIoTVehicleCommand<VehicleStatus> {
    override val id = ID.VEHICLE_CONTROL
    override val payload = token + GrowIoTPayload.Request.GET_STATUS

    override fun parse(response: ByteArray): BLEResult<VehicleStatus, BLEError> {
        // Null here means the frame failed the size or length checks, which also gives
        // GeneralError.
        return GrowIoTCommandGetResult.from(response)
            ?.let { getResult ->
                return when (getResult.resultBytes.toAsciiString()) {
                    GrowIoTPayload.Response.GET_STATUS_UNLOCKED -> BLEResult.Success(VehicleStatus.UNLOCKED)
                    GrowIoTPayload.Response.GET_STATUS_LOCKED -> BLEResult.Success(VehicleStatus.LOCKED)
                    else -> BLEResult.Failure(StatusCode.GeneralError)
                }
            }
            ?: BLEResult.Failure(StatusCode.GeneralError)
    }
}
