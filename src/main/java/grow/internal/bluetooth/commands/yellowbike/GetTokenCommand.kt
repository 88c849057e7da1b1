/*
 * Requests a token from a YellowBike vehicle, replacing the default header with GET_TOKEN.
 */
package grow.internal.bluetooth.commands.yellowbike

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class GetTokenCommand : YellowBikeVehicleCommand<ByteArray> {
    override val header = YellowBikePayload.Header.GET_TOKEN

    override val payload = YellowBikePayload.Request.GET_TOKEN

    override val responseHeader = YellowBikePayload.ResponseHeader.GET_TOKEN

    /**
     * The token is the four bytes at indices 3 through 6.
     */
    override fun parse(response: ByteArray): BLEResult<ByteArray, BLEError> =
        BLEResult.Success(response.slice(3..6).toByteArray())
}
