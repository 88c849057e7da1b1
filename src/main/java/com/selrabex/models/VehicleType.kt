package com.selrabex.models

/**
 * Constant names are the server's vehicle type strings, read with valueOf.
 */
enum class VehicleType {
    Bike,
    Ebike,
    MiniBike,
    Scooter
}
