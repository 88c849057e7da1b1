/*
 * Requests a token without needing one, unlike the other commands here. It returns four bytes
 * copied from the response.
 */
package grow.internal.bluetooth.commands.yellowscooter

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class GetTokenCommand : YellowScooterVehicleCommand<ByteArray> {
    /**
     * This replaces the interface's default header, so the data starts with the token header
     * instead.
     */
    override val header: ByteArray = YellowScooterPayload.Header.GET_TOKEN
    override val payload: ByteArray = YellowScooterPayload.Request.GET_TOKEN
    override val responseHeader: ByteArray = YellowScooterPayload.ResponseHeader.GET_TOKEN

    // The token occupies bytes 3 to 6 of the response.
    override fun parse(response: ByteArray): BLEResult<ByteArray, BLEError> =
        BLEResult.Success(response.slice(3..6).toByteArray())
}
