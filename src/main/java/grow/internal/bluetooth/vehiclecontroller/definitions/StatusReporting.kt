/*
 * Declares asynchronous reads of battery, error code, firmware versions, speed and remaining
 * mileage on top of the VehicleController commands. Each read reports through its result callback
 * or through onError, and onError carries a plain String rather than the BLEError that
 * VehicleController uses.
 */
package grow.internal.bluetooth.vehiclecontroller.definitions

interface StatusReporting : VehicleController {
    fun readBattery(result: (value: Int) -> Unit, onError: (error: String) -> Unit)
    fun readErrorCode(result: (value: Int) -> Unit, onError: (error: String) -> Unit)
    /**
     * Versions come as a String here and as an Int from readFirmwareVersion.
     */
    fun readFirmwareSemVersion(result: (value: String) -> Unit, onError: (error: String) -> Unit)
    fun readFirmwareVersion(result: (value: Int) -> Unit, onError: (error: String) -> Unit)
    fun readOperationMode(result: (value: Int) -> Unit, onError: (error: String) -> Unit)
    fun readInstrumentPanelFirmwareSemVersion(result: (value: String) -> Unit, onError: (error: String) -> Unit)
    fun readInstrumentPanelFirmwareVersion(result: (value: Int) -> Unit, onError: (error: String) -> Unit)
    fun readCurrentSpeed(result: (value: Int) -> Unit, onError: (error: String) -> Unit)
    fun readRemainingMileage(result: (value: Int) -> Unit, onError: (error: String) -> Unit)
}
