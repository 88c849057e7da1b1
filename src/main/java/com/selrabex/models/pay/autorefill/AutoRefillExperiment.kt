/*
 * Pairs an experiment group name with whether that group is enabled.
 */
package com.selrabex.models.pay.autorefill

data class AutoRefillExperiment(val group: String, val isEnabled: Boolean)
