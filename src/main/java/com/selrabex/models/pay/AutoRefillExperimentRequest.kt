/*
 * Holds one auto-refill experiment group name as an immutable string.
 */
package com.selrabex.models.pay

data class AutoRefillExperimentRequest(val group: String)
