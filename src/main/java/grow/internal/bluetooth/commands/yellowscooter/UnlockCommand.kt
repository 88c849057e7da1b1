/*
 * Picks a protocol-specific unlock command from the credentials and forwards the payload, the
 * response header and parsing to it. Callers therefore get one YellowScooterVehicleCommand
 * whatever the protocol is.
 */
package grow.internal.bluetooth.commands.yellowscooter

import grow.bluetooth.BluetoothProtocolVersion
import grow.bluetooth.GrowBLECredentials
import grow.internal.bluetooth.commands.GrowVehicleCommand
import grow.internal.bluetooth.commands.yellowbike.YellowBikeVehicleCommand
import grow.internal.bluetooth.error.BLEError
import grow.internal.model.BLEResult

internal class UnlockCommand(
    token: ByteArray,
    credentials: GrowBLECredentials
) : YellowScooterVehicleCommand<Boolean> {
    /**
     * Resolved once, at construction, from credentials.protocol. No object exists for other
     * protocols because construction throws.
     */
    private val command: GrowVehicleCommand<Boolean> = when (credentials.protocol) {
        // Angoera goes to the yellow-bike unlock command, which also needs the credentials'
        // password. Jimi uses the scooter-only command.
        BluetoothProtocolVersion.INMOTION_L8F_ANGOERA_V1 ->
            grow.internal.bluetooth.commands.yellowbike.UnlockCommand(credentials.getPassword(), token)
        BluetoothProtocolVersion.INMOTION_L8F_JIMI_V1 -> UnlockCommandJimi(token)
        // Unsupported protocols are rejected with an exception.
        else -> throw IllegalArgumentException("Unsupported protocol: ${credentials.protocol}")
    }

    /**
     * The data combines this wrapper's default header with the delegate's payload, so a
     * yellow-bike delegate's own header is not used.
     */
    override val payload: ByteArray get() = when (command) {
        is YellowScooterVehicleCommand -> command.payload
        is YellowBikeVehicleCommand -> command.payload
        else -> byteArrayOf()
    }

    /**
     * Copied once at construction, so command must stay declared above this line.
     */
    override val responseHeader: ByteArray = this.command.responseHeader

    override fun parse(response: ByteArray): BLEResult<Boolean, BLEError> =
        command.parse(response)
}
