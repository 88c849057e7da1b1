/*
 * Holds the constant bytes used in frames: a two-byte header, ASCII request texts made of a
 * command number and an optional value, and the expected status result texts.
 */
package grow.internal.bluetooth.commands.growiot

internal class GrowIoTPayload private constructor() {
    class Header private constructor() {
        companion object {
            val DEFAULT = byteArrayOf(0x02, 0xAA.toByte())
        }
    }

    class Request private constructor() {
        companion object {
            val GET_TOKEN = byteArrayOf()
            val GET_STATUS = "101".toByteArray()
            val LIGHTS_ON = "16,1".toByteArray()
            val LIGHTS_OFF = "16,0".toByteArray()
            fun SPEED_LIMIT(maxSpeed: Short): ByteArray {
                // Scales by ten before formatting, so maxSpeed 25 gives "27,250"; the product is
                // an Int, so it cannot overflow a Short.
                val value = maxSpeed * 10
                return "27,$value".toByteArray()
            }
            val LOCK = "1,1".toByteArray()
            val UNLOCK = "1,0".toByteArray()
        }
    }

    class Response private constructor() {
        companion object {
            const val GET_STATUS_UNLOCKED = "0"
            const val GET_STATUS_LOCKED = "1"
        }
    }
}
