/*
 * Wraps AesCrypto using the credentials' hex aesKey, and replaces a null result from a failed
 * cipher call with an empty array.
 */
package grow.internal.extensions

import grow.bluetooth.GrowBLECredentials
import grow.internal.crypto.AesCrypto

/**
 * An empty result can mean either a failed decryption or an empty input.
 */
internal fun GrowBLECredentials.decrypt(data: ByteArray): ByteArray {
    return AesCrypto.decrypt(sSrc = data, sKey = aesKey.parseToByteArray()) ?: ByteArray(0)
}

internal fun GrowBLECredentials.encrypted(data: ByteArray): ByteArray {
    return AesCrypto.encrypt(sSrc = data, sKey = aesKey.parseToByteArray()) ?: ByteArray(0)
}

// A trailing odd character is ignored
internal fun String.parseToByteArray() = (0 until length / 2).map { substring(it * 2, it * 2 + 2).toInt(radix = 16) and 255 }.map { it.toByte() }.toByteArray()
