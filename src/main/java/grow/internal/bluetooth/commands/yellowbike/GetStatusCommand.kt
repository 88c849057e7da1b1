/*
 * Requests a YellowBike vehicle's status, with the request bytes placed before the token.
 */
package grow.internal.bluetooth.commands.yellowbike

import grow.bluetooth.VehicleStatus
import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class GetStatusCommand(token: ByteArray) : YellowBikeVehicleCommand<VehicleStatus> {
    override val payload = YellowBikePayload.Request.GET_STATUS + token

    override val responseHeader = YellowBikePayload.ResponseHeader.GET_STATUS

    /**
     * The status comes from the byte at index 3 through VehicleStatus.fromValue, and parse never
     * returns a failure.
     */
    override fun parse(response: ByteArray): BLEResult<VehicleStatus, BLEError> =
        BLEResult.Success(VehicleStatus.fromValue(response[3]))
}
