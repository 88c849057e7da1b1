/*
 * Requests a session token with an empty payload.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class GetTokenCommand : GrowIoTVehicleCommand<ByteArray> {
    override val id = ID.GET_TOKEN
    override val payload = GrowIoTPayload.Request.GET_TOKEN

    /**
     * Takes raw reply bytes 5 to 8 without frame parsing; a reply under 9 bytes gives
     * GeneralError.
     */
    override fun parse(response: ByteArray): BLEResult<ByteArray, BLEError> =
        if (response.size < 9) BLEResult.Failure(StatusCode.GeneralError)
        else BLEResult.Success(response.slice(5..8).toByteArray())
}
