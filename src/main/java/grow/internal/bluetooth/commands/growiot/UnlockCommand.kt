/*
 * Builds the vehicle-control unlock request from the token followed by the UNLOCK request bytes,
 * and reads the reply through parseBool.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class UnlockCommand(token: ByteArray) : GrowIoTVehicleCommand<Boolean> {
    override val id: ByteArray = ID.VEHICLE_CONTROL

    override val payload: ByteArray = token + GrowIoTPayload.Request.UNLOCK

    override fun parse(response: ByteArray): BLEResult<Boolean, BLEError> {
        return parseBool(response)
    }
}
