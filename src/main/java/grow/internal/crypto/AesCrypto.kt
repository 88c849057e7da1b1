/*
 * Encrypts and decrypts single buffers with AES in ECB mode without padding, and turns any failure
 * into null.
 */
package grow.internal.crypto

import android.util.Log
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    private const val TAG = "AesCrypto"

    /**
     * sKey must be 16, 24 or 32 bytes, and sSrc a multiple of 16 bytes because no padding is
     * added. Otherwise the cipher throws, and the error is logged before null is returned.
     */
    fun encrypt(sSrc: ByteArray, sKey: ByteArray): ByteArray? {
        return try {
            val keySpec = SecretKeySpec(sKey, "AES")

            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            cipher.doFinal(sSrc)
        } catch (e: Exception) {
            Log.e(TAG, "encrypt", e)
            null
        }
    }

    /**
     * The same size rules apply here, but a failure returns null without logging.
     */
    fun decrypt(sSrc: ByteArray, sKey: ByteArray): ByteArray? {
        return try {

            val keySpec = SecretKeySpec(sKey, "AES")
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec)
            cipher.doFinal(sSrc)
        } catch (e: Exception) {
            null
        }
    }
}
