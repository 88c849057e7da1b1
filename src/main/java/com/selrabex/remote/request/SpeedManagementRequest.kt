/*
 * Request body holding one flag: whether normal speed is wanted.
 */
package com.selrabex.remote.request

data class SpeedManagementRequest(
    val normalSpeed: Boolean
)
