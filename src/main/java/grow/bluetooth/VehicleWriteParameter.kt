/*
 * Sealed set of writable settings, each subclass carrying its value.
 */
package grow.bluetooth

sealed class VehicleWriteParameter {
    class Light(val on: Boolean) : VehicleWriteParameter()
    class MaxSpeed(val speed: Short) : VehicleWriteParameter()
}
