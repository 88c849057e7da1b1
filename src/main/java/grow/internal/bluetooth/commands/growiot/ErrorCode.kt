/*
 * Maps the last comma field of a write reply's text to an error code.
 */
package grow.internal.bluetooth.commands.growiot

import grow.internal.bluetooth.error.BLEError

internal enum class ErrorCode : BLEError {
    Success, ProcessingError, ParameterError, UnknownCommand;

    companion object {
        /**
         * Any text other than "0" to "-3", such as "7", falls back to ProcessingError.
         */
        fun fromResponse(response: String) =
            when (response) {
                "0" -> Success
                "-1" -> ProcessingError
                "-2" -> ParameterError
                "-3" -> UnknownCommand
                else -> ProcessingError
            }
    }
}
