package grow.internal.bluetooth.commands.yellowscooter

/**
 * The payloads for the [YellowScooterVehicleCommand].
 */
class YellowScooterPayload private constructor() {
    /**
     * The headers of the [YellowScooterVehicleCommand] commands.
     */
    class Header private constructor() {
        /**
         * Only GetTokenCommand overrides DEFAULT; every other command here is sent with 0x05
         * first.
         */
        companion object {
            /**
             * The default command header.
             */
            val DEFAULT = byteArrayOf(0x05)

            /**
             * The header for [GetTokenCommand].
             */
            val GET_TOKEN = byteArrayOf(0x06)
        }
    }
    /**
     * The payload for the [YellowScooterVehicleCommand] commands.
     */
    class Request private constructor() {
        /**
         * GET_TOKEN and UNLOCK hold identical bytes, so only the header byte (0x06 versus 0x05)
         * distinguishes them. Every request except GET_TOKEN is followed by the token.
         */
        companion object {
            /**
             * The payload for [GetStatusCommand].
             */
            val GET_STATUS = byteArrayOf(0x0E, 0x01, 0x01)

            /**
             * The payload for [GetTokenCommand].
             */
            val GET_TOKEN = byteArrayOf(0x01, 0x01, 0x01)

            /**
             * The payload for [LockCommand].
             */
            val LOCK = byteArrayOf(0x0C, 0x01, 0x01)

            /**
             * The payload for [UnlockCommand].
             */
            val UNLOCK = byteArrayOf(0x01, 0x01, 0x01)
        }
    }

    /**
     * The response header for the [YellowScooterVehicleCommand] commands.
     */
    class ResponseHeader private constructor() {
        /**
         * Each response header starts with its request's header byte: 0x06 for GET_TOKEN, 0x05
         * otherwise. GET_STATUS and GET_TOKEN are two bytes; LOCK and UNLOCK are three.
         */
        companion object {
            /**
             * The response header for [GetStatusCommand].
             */
            val GET_STATUS = byteArrayOf(0x05, 0x0F)

            /**
             * The response header for [GetTokenCommand].
             */
            val GET_TOKEN = byteArrayOf(0x06, 0x02)

            /**
             * The response header for [LockCommand].
             */
            val LOCK = byteArrayOf(0x05, 0x08, 0x01)

            /**
             * The response header for [UnlockCommand].
             */
            val UNLOCK = byteArrayOf(0x05, 0x01, 0x02)
        }
    }
}
