/*
 * Holds the fixed byte sequences for YellowBike messages: the leading header bytes, the request
 * bytes for each command, and the response headers each command declares.
 */
package grow.internal.bluetooth.commands.yellowbike

/**
 * The private constructors leave only the companion constants usable.
 */
class YellowBikePayload private constructor() {
    class Header private constructor() {
        companion object {
            val DEFAULT = byteArrayOf(5)

            val GET_TOKEN = byteArrayOf(6)
        }
    }

    class Request private constructor() {
        companion object {
            val GET_STATUS = byteArrayOf(14, 1, 1)

            val GET_TOKEN = byteArrayOf(1, 1, 1)

            val UNLOCK = byteArrayOf(1, 6)
        }
    }

    class ResponseHeader private constructor() {
        companion object {
            val GET_STATUS = byteArrayOf(5, 15)

            val GET_TOKEN = byteArrayOf(6, 2)

            val UNLOCK = byteArrayOf(5, 2, 1)
        }
    }
}
