package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError

enum class StatusCode(): BLEError {
    /**
     * No error.
     */
    Ok,
    /**
     * Requested item is currently not available.
     */
    NotAvailable,
    /**
     * Request has timed out.
     */
    Timeout,
    ProtocolError,
    /**
     * Generic error condition. Origin is not specified.
     */
    GeneralError,
    Unknown;

    companion object {
        /**
         * Bytes are signed, so 0xFF reads as -1 and maps to GeneralError; any value outside -1..3
         * becomes Unknown.
         */
        fun from(responseByte: Byte): StatusCode {
            return when (responseByte.toInt()) {
                -1 -> GeneralError
                 0 -> Ok
                 1 -> NotAvailable
                 2 -> Timeout
                 3 -> ProtocolError
                else -> Unknown
            }
        }
    }
}
