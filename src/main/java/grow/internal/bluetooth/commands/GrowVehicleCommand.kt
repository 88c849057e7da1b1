/*
 * Describes a command as outgoing bytes, an expected response prefix and a reply parser.
 */
package grow.internal.bluetooth.commands

import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

interface GrowVehicleCommand<Response> {
    val data: ByteArray
    val responseHeader: ByteArray
    fun parse(response: ByteArray): BLEResult<Response, BLEError>
}
