/*
 * Optional vehicle readings and firmware version strings, each null unless given.
 */
package com.selrabex.models.vehicle

data class VehicleParameters(
    val batteryPercent: Int?=null,
    val estimatedRangeMeters: Int?=null,
    val firmwareSemVersion: String?=null,
    val instrumentPanelFirmwareSemVersion: String?=null,
)
