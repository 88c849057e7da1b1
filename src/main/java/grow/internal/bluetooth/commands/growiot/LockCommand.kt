/*
 * Builds the vehicle-control lock request from the token followed by the LOCK request bytes, and
 * reads the reply through parseBool.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class LockCommand(token: ByteArray) : GrowIoTVehicleCommand<Boolean> {
    override val id: ByteArray = ID.VEHICLE_CONTROL

    override val payload: ByteArray = token + GrowIoTPayload.Request.LOCK

    override fun parse(response: ByteArray): BLEResult<Boolean, BLEError> {
        return parseBool(response)
    }
}
