/*
 * Holds a scooter's max speed and light state, both nullable.
 */
package com.selrabex.models

import com.selrabex.models.definitions.Model

data class ScooterRemoteConfiguration(
    val maxSpeed: Short?,
    val isLightOn: Boolean?
) : Model
