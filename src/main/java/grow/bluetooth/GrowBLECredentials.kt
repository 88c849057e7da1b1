/*
 * Holds a device's label, MAC address, AES key, password and protocol, and hands out the MAC and
 * password either raw or formatted.
 */
package grow.bluetooth

data class GrowBLECredentials(
        val label: String?,
        private val macAddress: String,
        val aesKey: String,
        private val password: String,
        val protocol: BluetoothProtocolVersion) {
    companion object {
        /**
         * Only the label and protocol carry data here; the MAC, key and password are left empty.
         */
        fun fromGrinScooter(label: String): GrowBLECredentials {
            return GrowBLECredentials(
                    label,
                    "",
                    "",
                    "",
                    BluetoothProtocolVersion.GRIN_SCOOTER_V1
            )
        }
    }

    /**
     * Returns the MAC unformatted, for example AABBCC, whereas getMacAddress gives AA:BB:CC.
     */
    val rawMacAddress: String
        get() = macAddress

    val passwordAsString: String
        get() = password

    // Inserts a colon after every byte pair except the last one.
    fun getMacAddress(): String = Regex("(..)(?!$)").replace(macAddress, "$1:")

    fun getPassword(): ByteArray = password.toByteArray(Charsets.US_ASCII)
}
