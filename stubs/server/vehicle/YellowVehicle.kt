// Stand-in for the lock of a Yellow bike (BIKE_JIMI_V1) or InMotion scooter (INMOTION_L8F_JIMI_V1 and
// INMOTION_L8F_ANGOERA_V1): service 0000fee7, 16-byte frames AES-128/ECB encrypted both ways with the vehicle's key.
// It hands out a session token and answers unlock, lock and status requests that carry it.
package vehicle

import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class YellowVehicle(
    address: String,
    aesKeyHex: String,
    private val password: String,
    /** Status byte: 00 unlocked, 01 locked. */
    @Volatile var status: Byte = 0x01
) : StandInVehicle(
    address, null,
    UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"),
    UUID.fromString("000036f5-0000-1000-8000-00805f9b34fb"),
    UUID.fromString("000036f6-0000-1000-8000-00805f9b34fb")
) {
    private val key = SecretKeySpec(aesKeyHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "AES")
    val token = byteArrayOf(0x1A, 0x2B, 0x3C, 0x4D)

    override fun answer(request: ByteArray): List<ByteArray> {
        // 06 01 01 01: token request
        if (request.startsWith(0x06, 0x01, 0x01, 0x01)) return listOf(frame(0x06, 0x02, 0x04, *token.map { it.toInt() }.toIntArray()))
        if (request[0] != 0x05.toByte()) return emptyList()
        return when {
            // 05 01 06 password token: bike (and Angoera) unlock
            request.startsWith(0x05, 0x01, 0x06) && request.copyOfRange(3, 3 + password.length).contentEquals(password.toByteArray())
                && hasToken(request, 3 + password.length) -> { status = 0x00; listOf(frame(0x05, 0x02, 0x01, 0x00)) }
            // 05 01 01 01 token: Jimi unlock
            request.startsWith(0x05, 0x01, 0x01, 0x01) && hasToken(request, 4) -> { status = 0x00; listOf(frame(0x05, 0x01, 0x02, 0x00)) }
            // 05 0C 01 01 token: lock
            request.startsWith(0x05, 0x0C, 0x01, 0x01) && hasToken(request, 4) -> { status = 0x01; listOf(frame(0x05, 0x08, 0x01, 0x00)) }
            // 05 0E 01 01 token: status
            request.startsWith(0x05, 0x0E, 0x01, 0x01) && hasToken(request, 4) -> listOf(frame(0x05, 0x0F, 0x01, status.toInt()))
            else -> emptyList()
        }
    }

    private fun hasToken(request: ByteArray, at: Int) = request.copyOfRange(at, at + 4).contentEquals(token)

    private fun frame(vararg bytes: Int) = ByteArray(16).also { f -> bytes.forEachIndexed { i, b -> f[i] = b.toByte() } }

    override fun decrypt(data: ByteArray): ByteArray = Cipher.getInstance("AES/ECB/NoPadding").run { init(Cipher.DECRYPT_MODE, key); doFinal(data) }

    override fun encrypt(data: ByteArray): ByteArray = Cipher.getInstance("AES/ECB/NoPadding").run { init(Cipher.ENCRYPT_MODE, key); doFinal(data) }
}

internal fun ByteArray.startsWith(vararg bytes: Int) = size >= bytes.size && bytes.indices.all { this[it] == bytes[it].toByte() }
