/*
 * Builds a vehicle-control request that sets a speed limit, with a Boolean reply.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class MaxSpeed(token: ByteArray, speedLimit: Short) : GrowIoTVehicleCommand<Boolean> {
    override val id: ByteArray = ID.VEHICLE_CONTROL

    /**
     * The speed limit is passed to SPEED_LIMIT, and the bytes it returns follow the token.
     */
    override val payload: ByteArray = token + GrowIoTPayload.Request.SPEED_LIMIT(speedLimit)

    override fun parse(response: ByteArray): BLEResult<Boolean, BLEError> {
        return parseBool(response)
    }
}
