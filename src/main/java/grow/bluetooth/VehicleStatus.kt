/*
 * Maps one status byte to one of four states, falling back to UNABLE for unknown bytes.
 */
package grow.bluetooth


enum class VehicleStatus {
    LOCKED,
    UNLOCKED,
    ENABLED,
    UNABLE;
    companion object {
        fun fromValue(status: Byte): VehicleStatus {
            return when (status) {
                // Byte values do not follow declaration order: 0x00 is UNLOCKED, so ordinal cannot
                // stand in for the byte.
                0x00.toByte() -> UNLOCKED
                0x01.toByte() -> LOCKED
                0x02.toByte() -> ENABLED
                0x03.toByte() -> UNABLE
                else -> UNABLE
            }
        }
    }
}
