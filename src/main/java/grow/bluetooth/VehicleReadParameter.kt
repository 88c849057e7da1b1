/*
 * Lists four readable values, one matching each field of VehicleParameters.
 */
package grow.bluetooth

enum class VehicleReadParameter {
    Battery,
    EstimatedRange,
    FirmwareSemVersion,
    InstrumentPanelFirmwareSemVersion
}
