/*
 * Stages of the vehicle link. isConnected is true only once notifications are enabled, and
 * isConnecting also covers Connected, the stage before that.
 */
package grow.internal.bluetooth.android.commander

enum class VehicleConnectionState {
	Disconnected,
	Disconnecting,
	Connecting,
	Connected,
	ConnectedAndNotifying;

	fun isConnected(): Boolean {
		return when (this) {
			ConnectedAndNotifying
			-> true

			else -> false
		}
	}

	fun isConnecting(): Boolean {
		return when (this) {
			Connecting,
			Connected,
			-> true

			else -> false
		}
	}

	fun isDisconnected(): Boolean {
		return when (this) {
			Disconnected -> true

			else -> false
		}
	}
}
