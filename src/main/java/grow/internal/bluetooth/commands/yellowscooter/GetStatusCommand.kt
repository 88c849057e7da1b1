/*
 * Builds the status request from the fixed status bytes plus the session token, and reads the
 * vehicle status from one byte of the matched response.
 */
package grow.internal.bluetooth.commands.yellowscooter

import grow.bluetooth.VehicleStatus
import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class GetStatusCommand(token: ByteArray) : YellowScooterVehicleCommand<VehicleStatus> {
    /**
     * The token goes last. With the one-byte default header and three request bytes, it starts at
     * offset 4 of the 16-byte data.
     */
    override val payload: ByteArray = YellowScooterPayload.Request.GET_STATUS + token
    override val responseHeader: ByteArray = YellowScooterPayload.ResponseHeader.GET_STATUS

    // The status value is the fourth byte of the response.
    override fun parse(response: ByteArray): BLEResult<VehicleStatus, BLEError> =
        BLEResult.Success(VehicleStatus.fromValue(response[3]))
}
