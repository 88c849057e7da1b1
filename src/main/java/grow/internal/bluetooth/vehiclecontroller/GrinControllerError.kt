/*
 * Error type carrying a message string, usable wherever a BLEError is expected.
 */
package grow.internal.bluetooth.vehiclecontroller

import grow.internal.bluetooth.error.BLEError

class GrinControllerError (
        val message : String
) : BLEError
