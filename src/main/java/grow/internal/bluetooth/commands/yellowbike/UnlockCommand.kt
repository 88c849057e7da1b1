/*
 * Builds the YellowBike unlock request from the UNLOCK request bytes, then the password, then the
 * token.
 */
package grow.internal.bluetooth.commands.yellowbike

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class UnlockCommand(password: ByteArray, token: ByteArray) : YellowBikeVehicleCommand<Boolean> {
    override val payload = YellowBikePayload.Request.UNLOCK + password + token

    override val responseHeader = YellowBikePayload.ResponseHeader.UNLOCK

    /**
     * Returns Success(true) without reading the reply bytes.
     */
    override fun parse(response: ByteArray): BLEResult<Boolean, BLEError> =
        BLEResult.Success(true)
}
