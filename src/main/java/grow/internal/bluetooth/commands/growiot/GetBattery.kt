package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError
import grow.internal.extensions.toAsciiString
import grow.internal.model.BLEResult

internal class GetBattery(token: ByteArray) : GrowIoTVehicleCommand<Int> {
    override val id = ID.VEHICLE_CONTROL
    override val payload = token + GrowIoTPayload.Request.GET_STATUS

    /**
     * Reads the result text as a decimal battery value; text that is not an integer gives a
     * Failure result.
     */
    override fun parse(response: ByteArray): BLEResult<Int, BLEError> {
        return GrowIoTCommandGetResult.from(response)
            ?.let { getResult ->
                val battery = getResult.resultBytes.toAsciiString().toIntOrNull()
                    ?: return BLEResult.Failure(StatusCode.GeneralError)
                // This return leaves parse directly, so the Failure branch runs only when the
                // package itself fails to parse.
                return BLEResult.Success(battery)
            }
            ?: BLEResult.Failure(StatusCode.GeneralError)
    }
}
