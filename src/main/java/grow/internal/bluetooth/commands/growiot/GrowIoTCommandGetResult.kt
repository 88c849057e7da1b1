/*
 * Splits a parsed reply's body text at commas. The first field is the echoed command, and the
 * remaining fields, rejoined with commas, are the result. For example, text "101,0" gives command
 * "101" and result "0", while text "5" gives an empty result.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.extensions.toAsciiString

internal class GrowIoTCommandGetResult(
    val responsePackage: GrowIoTResponsePackage,
    val commandBytes: ByteArray,
    val resultBytes: ByteArray,
) {
    val statusCode get() = StatusCode.from(responsePackage.statusCode)
    val isSuccess get() = statusCode == StatusCode.Ok

    companion object {
        fun from(response: ByteArray): GrowIoTCommandGetResult? {
            // Returns null when the frame fails the size or length checks, so callers must handle
            // a missing result.
            GrowIoTResponsePackage.fromResponse(response)
                ?.let { getResponsePackage ->
                    val responseText = getResponsePackage.response
                        .toAsciiString()
                        .split(",")
                    val command = responseText.first().toByteArray()
                    val result = responseText
                        .drop(1)
                        .joinToString(",")
                        .toByteArray()

                    return GrowIoTCommandGetResult(getResponsePackage, command, result)
                }

            return null
        }
    }
}
