/*
 * Reads a write reply's body text as comma-separated fields. The last field is the error code, and
 * the fields before it, rejoined with commas, are the echoed command. For example, "16,1,0" gives
 * command "16,1" and Success.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.extensions.toAsciiString

internal class GrowIoTCommandWriteResult(
    val responsePackage: GrowIoTResponsePackage,
    val commandBytes: ByteArray,
    val errorCode: ErrorCode,
) {
    val statusCode get() = StatusCode.from(responsePackage.statusCode)
    /**
     * Both checks must pass: the frame's status byte must map to Ok and the text code must be "0".
     */
    val isSuccess get() = statusCode == StatusCode.Ok && errorCode == ErrorCode.Success

    companion object {
        fun from(response: ByteArray): GrowIoTCommandWriteResult? {
            GrowIoTResponsePackage.fromResponse(response)
                ?.let { getResponsePackage ->
                    val responseText = getResponsePackage.response
                        .toAsciiString()
                        .split(",")
                    val command = responseText.dropLast(1)
                        .joinToString(",")
                        .toByteArray()
                    val errorCode = ErrorCode.fromResponse(responseText.last())

                    return GrowIoTCommandWriteResult(getResponsePackage, command, errorCode)
                }

            return null
        }
    }
}
