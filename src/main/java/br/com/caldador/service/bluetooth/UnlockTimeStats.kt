package br.com.caldador.service.bluetooth

import android.os.SystemClock

/**
 * Times the steps of one unlock (scan request, trip created, BLE connection, enable command) and
 * reports them, in milliseconds, with the device's stats, as analytics properties.
 */
class UnlockTimeStats(private val systemStats: Map<String, String>) {
    private var scanRequestStart: Long? = null
    private var tripCreated: Long? = null
    private var bleConnectionRequestStart: Long? = null
    private var bleConnectionSuccess: Long? = null
    private var enableCommandRequestStart: Long? = null
    private var enableCommandResult: Long? = null

    fun onScanRequestStart() {
        scanRequestStart = SystemClock.elapsedRealtime()
    }

    fun onTripCreated() {
        tripCreated = SystemClock.elapsedRealtime()
    }

    fun onBleConnectionRequestStart() {
        bleConnectionRequestStart = SystemClock.elapsedRealtime()
    }

    fun onBleConnectionSuccess() {
        bleConnectionSuccess = SystemClock.elapsedRealtime()
    }

    fun onEnableCommandRequestStart() {
        enableCommandRequestStart = SystemClock.elapsedRealtime()
    }

    fun onEnableCommandResult() {
        enableCommandResult = SystemClock.elapsedRealtime()
    }

    /**
     * A step whose marks are not both set is left out.
     */
    fun asProperties(): Map<String, String> =
        systemStats + listOfNotNull(
            duration("tripCreationTime", scanRequestStart, tripCreated),
            duration("bleConnectionTime", bleConnectionRequestStart, bleConnectionSuccess),
            duration("enableCommandTime", enableCommandRequestStart, enableCommandResult),
            duration("totalUnlockTime", scanRequestStart, enableCommandResult)
        )

    private fun duration(name: String, start: Long?, end: Long?) =
        if (start != null && end != null) name to (end - start).toString() else null
}
