/*
 * Builds outgoing YellowBike data as the header bytes followed by the payload bytes, passed to
 * fillWithZeros(16).
 */
package grow.internal.bluetooth.commands.yellowbike

import grow.internal.bluetooth.commands.GrowVehicleCommand
import grow.internal.extensions.fillWithZeros

internal interface YellowBikeVehicleCommand<Response> : GrowVehicleCommand<Response> {
    override val data: ByteArray
        get() = (header + payload).fillWithZeros(16)

    /**
     * DEFAULT applies unless a command overrides it, as GetTokenCommand does.
     */
    val header: ByteArray
        get() = YellowBikePayload.Header.DEFAULT

    val payload: ByteArray
}
