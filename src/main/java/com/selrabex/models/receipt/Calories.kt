package com.selrabex.models.receipt

object Calories {
    private const val CALORIES_PER_MINUTE = 5.0

    /**
     * Calories spent riding for durationInSeconds, at a flat rate per minute.
     */
    fun calc(durationInSeconds: Long): Double = durationInSeconds / 60.0 * CALORIES_PER_MINUTE
}
