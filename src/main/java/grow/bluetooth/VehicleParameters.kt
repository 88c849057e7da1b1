/*
 * Holds vehicle readings that may each be unknown, with null meaning not yet filled in. Each
 * with-method returns a new copy with one field replaced and the other three carried over, so
 * readings can be gathered one at a time without changing an earlier instance.
 */
package grow.bluetooth

/**
 * The constructor is internal, so code outside the module gets instances only through the copies
 * the with-methods produce.
 */
data class VehicleParameters internal constructor(
    val batteryPercent: Int? = null,
    val estimatedRangeMeters: Int? = null,
    val firmwareSemVersion: String? = null,
    val instrumentPanelFirmwareSemVersion: String? = null
) {
    /**
     * The argument order differs between the with-methods, but the arguments are named, so each
     * field still lands in the right slot.
     */
    internal fun withBatteryPercent(batteryPercent: Int) = VehicleParameters(
        batteryPercent = batteryPercent,
        estimatedRangeMeters = estimatedRangeMeters,
        firmwareSemVersion = firmwareSemVersion,
        instrumentPanelFirmwareSemVersion = instrumentPanelFirmwareSemVersion
    )

    internal fun withEstimatedRangeMeters(estimatedRangeMeters: Int) = VehicleParameters(
        estimatedRangeMeters = estimatedRangeMeters,
        batteryPercent = batteryPercent,
        firmwareSemVersion = firmwareSemVersion,
        instrumentPanelFirmwareSemVersion = instrumentPanelFirmwareSemVersion
    )

    internal fun withFirmwareSemVersion(firmwareSemVersion: String) = VehicleParameters(
        firmwareSemVersion = firmwareSemVersion,
        estimatedRangeMeters = estimatedRangeMeters,
        batteryPercent = batteryPercent,
        instrumentPanelFirmwareSemVersion = instrumentPanelFirmwareSemVersion
    )

    internal fun withInstrumentPanelFirmwareSemVersion(instrumentPanelFirmwareSemVersion: String) = VehicleParameters(
        instrumentPanelFirmwareSemVersion = instrumentPanelFirmwareSemVersion,
        estimatedRangeMeters = estimatedRangeMeters,
        firmwareSemVersion = firmwareSemVersion,
        batteryPercent = batteryPercent
    )
}
