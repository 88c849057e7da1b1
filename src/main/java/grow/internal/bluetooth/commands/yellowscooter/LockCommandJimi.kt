/*
 * Builds the lock request from the fixed lock bytes plus the token. A response matched by the lock
 * header always counts as success.
 */
package grow.internal.bluetooth.commands.yellowscooter

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class LockCommandJimi(token: ByteArray) : YellowScooterVehicleCommand<Boolean> {
    override val payload: ByteArray = YellowScooterPayload.Request.LOCK + token
    override val responseHeader: ByteArray = YellowScooterPayload.ResponseHeader.LOCK

    /**
     * Returns Success(true) for any input, even an empty array.
     */
    override fun parse(response: ByteArray): BLEResult.Success<Boolean, BLEError> =
        BLEResult.Success(true)
}
