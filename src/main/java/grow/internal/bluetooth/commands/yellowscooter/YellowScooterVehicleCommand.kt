package grow.internal.bluetooth.commands.yellowscooter

import grow.internal.bluetooth.commands.GrowVehicleCommand
import grow.internal.extensions.fillWithZeros

/**
 * Example: 1-byte header, 3-byte request and 4-byte token give 8 bytes, which are zero-padded to
 * 16.
 */
internal interface YellowScooterVehicleCommand<Response>: GrowVehicleCommand<Response> {
    /**
     * Write header of the command.
     *
     * @return the header of the command.
     */
    val header: ByteArray get() = YellowScooterPayload.Header.DEFAULT

    /**
     * Command payload.
     *
     * @return the payload of the command.
     */
    val payload: ByteArray

    /**
     * Command data: header and payload, padded with zeros to 16 bytes.
     *
     * @return the data of the command.
     */
    override val data: ByteArray
        get() = (header + payload).fillWithZeros(16)
}
