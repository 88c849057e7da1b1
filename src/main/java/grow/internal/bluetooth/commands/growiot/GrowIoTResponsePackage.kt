/*
 * Splits a raw reply, whose size must be a nonzero multiple of 16, into fixed fields. Header is
 * bytes 0 to 1, id is byte 2, length is bytes 3 to 4 and status is byte 5, followed by the body
 * and the trailing padding.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.extensions.toInt

internal class GrowIoTResponsePackage(
    val header: ByteArray,
    val id: Byte,
    val length: ByteArray,
    val statusCode: Byte,
    val response: ByteArray,
    val padding: ByteArray,
) {
    companion object {
        fun fromResponse(response: ByteArray): GrowIoTResponsePackage? {
            // Verify the package size
            if (response.size % 16 != 0 || response.size < 6)
                return null

            val length = response.slice(3..4).toByteArray()
            // The body's end comes from the decoded length; an end that is negative or past the
            // buffer returns null instead of letting slice throw.
            val responseEnd = 6 + length.toInt() - 1
            if (responseEnd < 0 || responseEnd > response.size)
                return null

            return GrowIoTResponsePackage(
                response.slice(0..1).toByteArray(),
                response[2],
                length,
                response[5],
                response.slice(6 until responseEnd).toByteArray(),
                response.slice(responseEnd until (response.size)).toByteArray(),
            )
        }
    }
}
