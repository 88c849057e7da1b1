/*
 * Lists the three speed-management states a SpeedManagementResponse can report.
 */
package com.selrabex.models.speedmanagement

enum class SpeedManagementStatus {
    ENABLED_FOR_NORMAL_SPEED,
    SHOULD_USE_SAFETY_SPEED,
    NOT_APPLICABLE
}
