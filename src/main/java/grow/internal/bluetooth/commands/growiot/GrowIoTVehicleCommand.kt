/*
 * Builds each command's outgoing frame from its id and payload: header, id, a two-byte payload
 * size, then the payload, zero-filled to a multiple of 16. It also offers a shared parser for
 * write replies.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.commands.GrowVehicleCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.extensions.fillWithZeros
import grow.internal.extensions.fillWithZerosToTheLeft
import grow.internal.extensions.toByteArray
import grow.internal.model.BLEResult
import kotlin.math.ceil

private const val PACKAGE_SIZE = 16

internal interface GrowIoTVehicleCommand<Response> : GrowVehicleCommand<Response> {
    val header get() = GrowIoTPayload.Header.DEFAULT
    val id: ByteArray
    val payload: ByteArray

    override val data: ByteArray
        get() {
            val frame = header +
                    id +
                    payload.size.toByteArray().fillWithZerosToTheLeft(2) +
                    payload
            // A GET_STATUS frame with a 4-byte token is 2+1+2+7 = 12 bytes, so the target is 16.
            return frame.fillWithZeros(PACKAGE_SIZE * ceil(frame.size / PACKAGE_SIZE.toFloat()).toInt())
        }

    override val responseHeader: ByteArray
        get() = header + id

    /**
     * A failure returns the text error code, even when that code is Success and only the status
     * byte failed.
     */
    fun parseBool(response: ByteArray): BLEResult<Boolean, BLEError> {
        return GrowIoTCommandWriteResult.from(response)
            ?.let { getResult ->
                if (getResult.isSuccess) BLEResult.Success(true)
                else BLEResult.Failure(getResult.errorCode)
            }
            ?: BLEResult.Failure(StatusCode.GeneralError)
    }
}
