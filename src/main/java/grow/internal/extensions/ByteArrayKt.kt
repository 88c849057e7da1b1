/*
 * Byte-array helpers for zero padding, big-endian integer decoding and uppercase hex output.
 */
package grow.internal.extensions

import java.util.Collections

fun ByteArray.toAsciiString():String = String(this)

/**
 * An array already at least finalSize long is returned as the same instance and is never
 * truncated. For example, [0xAB] padded to 3 gives AB 00 00.
 */
fun ByteArray.fillWithZeros(finalSize: Int): ByteArray {
    val paddingSize = finalSize - size
    if (paddingSize <= 0) return this
    return this + Collections.nCopies(paddingSize, 0).map { it.toByte() }.toByteArray()
}

fun ByteArray.fillWithZerosToTheLeft(finalSize: Int): ByteArray {
    val paddingSize = finalSize - this.size
    if (paddingSize <= 0) return this
    return Collections.nCopies(paddingSize, 0).map { it.toByte() }.toByteArray() + this
}

/**
 * Reads the bytes as one big-endian unsigned value, so [0x01, 0x2C] gives 300 and an empty array
 * gives 0.
 */
fun ByteArray.toInt() = foldIndexed(0) { i, acc, byte ->
    acc.or(byte.toInt().and(0xFF).shl(8*lastIndex - 8*i))
}

fun ByteArray.toHexStringForPrinting() = joinToString(" ") { String.format("%02x", it).toUpperCase() }

fun ByteArray.toHexString() = joinToString("") { String.format("%02x", it).toUpperCase() }
