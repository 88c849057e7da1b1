/*
 * Builds a vehicle-control request that switches the lights on or off, with a Boolean reply.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class LightMode(token: ByteArray, on: Boolean) : GrowIoTVehicleCommand<Boolean> {
    override val id: ByteArray = ID.VEHICLE_CONTROL

    /**
     * The token bytes go first, and the on flag picks which request bytes follow them.
     */
    override val payload: ByteArray = token + if (on) GrowIoTPayload.Request.LIGHTS_ON else GrowIoTPayload.Request.LIGHTS_OFF

    override fun parse(response: ByteArray): BLEResult<Boolean, BLEError> {
        return parseBool(response)
    }
}
