/*
 * Three coarse charge bands, declared in the order LOW, MEDIUM, HIGH.
 */
package com.selrabex.models.vehicle

enum class BatteryStatus {
    LOW,
    MEDIUM,
    HIGH,
}
