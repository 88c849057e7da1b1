/*
 * Builds Bluetooth LE scan filters, one per vehicle service UUID. Android passes a scan result
 * that matches any one filter in the list.
 */
package grow.internal.extensions

import android.bluetooth.le.ScanFilter
import android.os.ParcelUuid
import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleUuid

/**
 * Only the first two services are covered, so a device that advertises just SERVICE_UUID_YELLOW is
 * not matched.
 */
internal fun createFilterForGrinVehicles(): List<ScanFilter> =
    listOf(
        ParcelUuid(VehicleUuid.SERVICE_UUID),
        ParcelUuid(VehicleUuid.SERVICE_UUID_NINEBOT)
    ).map { ScanFilter.Builder().setServiceUuid(it).build() }

fun createFilterForGrowVehicles(): List<ScanFilter> =
    listOf(
        ParcelUuid(VehicleUuid.SERVICE_UUID),
        ParcelUuid(VehicleUuid.SERVICE_UUID_NINEBOT),
        ParcelUuid(VehicleUuid.SERVICE_UUID_YELLOW)
    ).map { ScanFilter.Builder().setServiceUuid(it).build() }

fun createFiltersForName(name: String): List<ScanFilter> =
    listOf()
