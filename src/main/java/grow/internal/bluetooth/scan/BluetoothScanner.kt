/*
 * Process-wide singleton that runs Bluetooth LE scans on the default adapter, keeps the latest
 * result per device address, and passes events to weakly held listeners. scan() first answers
 * filters that carry an address from the cache when a maximum age is given, then restarts the
 * platform scan with the remaining filters. Each live result replaces its address's cache entry
 * and is pushed to listeners. A receiver registered at construction stops scanning when Bluetooth
 * turns off and signals readiness when it turns on. The first get() call must pass the application
 * context.
 */
package grow.internal.bluetooth.scan

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.lang.ref.WeakReference
import java.util.Date

class BluetoothScanner private constructor(context: Context) : BluetoothScannerInterface {

    private val adapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Listeners are not kept alive by this list; collected ones are skipped on each notification
     * but stay in it.
     */
    private val listeners = ArrayList<WeakReference<BluetoothScannerListener>>()
    /**
     * Holds at most one entry per address, because onScanResult keeps it that way. Entries never
     * expire; age is only checked on lookup.
     */
    private val cache = HashSet<BluetoothScanResult>()

    private val scanCallback: ScanCallback = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Uses the same monitor as the @Synchronized cached(), so a lookup never sees an
            // address between its removal and its re-add.
            synchronized(this@BluetoothScanner) {
                // add() alone compares whole ScanResults rather than addresses, so older entries
                // for the device would otherwise accumulate.
                this@BluetoothScanner.cache.removeAll { it.scanResult.device.address == result.device.address }
                this@BluetoothScanner.cache.add(BluetoothScanResult(result))
                // Listeners get a new wrapper whose createdAt is separate from the cached one.
                listeners.forEach { it.get()?.onScan(BluetoothScanResult(result)) }
            }
        }

        override fun onScanFailed(errorCode: Int) = stop()
    }

    private val bluetoothStateListener: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val action = intent.action
                if (action != null && action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    // The ERROR default and the turning-on state match no branch and are ignored.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> stop()
                        BluetoothAdapter.STATE_ON -> listeners.forEach { it.get()?.onBluetoothReady() }
                    }
                }
            }
        }
    }

    init {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The receiver is never unregistered; the singleton lives as long as the application
        // context.
        context.registerReceiver(bluetoothStateListener, filter)
    }

    override val isEnabled: Boolean
        get() = adapter.isEnabled

    override fun register(listener: BluetoothScannerListener) {
        listeners.add(WeakReference(listener))
    }

    override fun stop() {
        adapter.bluetoothLeScanner?.stopScan(scanCallback)
        // Listeners are told even if no scan was running or no scanner exists.
        listeners.forEach { it.get()?.onScanStopped() }
    }

    override fun scan(
        scanFilter: ScanFilter,
        scanSettings: ScanSettings,
        maxLifeSpanInSeconds: Long?
    ) = scan(listOf(scanFilter), scanSettings, maxLifeSpanInSeconds)

    override fun scan(
        scanFilters: List<ScanFilter>,
        scanSettings: ScanSettings,
        maxLifeSpanInSeconds: Long?
    ) {
        // Example: with maxLifeSpanInSeconds 30 and address A seen 10 s ago, onScan gets A's
        // cached result and its filter is dropped. Filters without an address are always kept.
        val validFilters = scanFilters.filter { filter ->
            val address = filter.deviceAddress
            if (address != null && maxLifeSpanInSeconds != null) {
                val cached = cached(address, maxLifeSpanInSeconds)
                if (cached != null) {
                    listeners.forEach { it.get()?.onScan(cached) }
                    return@filter false
                }
            }
            return@filter true
        }
        // Every filter was answered from the cache: there is nothing left to scan for.
        if (validFilters.isEmpty()) return

        // The old scan on this callback is stopped first, so the new filter set replaces it rather
        // than stacking a second scan.
        adapter.bluetoothLeScanner?.stopScan(scanCallback)
        // Read again because the platform returns no LE scanner while Bluetooth is off.
        val scanner = adapter.bluetoothLeScanner
        if (scanner != null) {
            scanner.startScan(validFilters, scanSettings, scanCallback)
        } else {
            listeners.forEach { it.get()?.onScanStopped() }
        }
    }

    /**
     * Age is in whole seconds by integer division. At a 3 s limit, an entry 2999 ms old (age 2)
     * matches, while one 3000 ms old (age 3) does not. A limit of 0 matches nothing.
     */
    @Synchronized
    private fun cached(address: String, maxLifeSpanInSeconds: Long): BluetoothScanResult? {
        val now = Date()
        cache.filter {
            val ttl = (now.time - it.createdAt.time) / 1000
            ttl < maxLifeSpanInSeconds
        }.onEach {
            if (it.scanResult.device.address == address) return it
        }
        return null
    }

    companion object {
        private var shared: BluetoothScanner? = null

        fun get(context: Context): BluetoothScanner {
            // Fast path without the lock. Once an instance exists, later callers' contexts are not
            // checked.
            shared?.let { return it }

            synchronized(this@Companion) {
                if (context.applicationContext != context) throw Exception("SmartLockManager should be initialized from an ApplicationContext")
                // Re-checked under the lock so two racing first calls cannot build two scanners or
                // register two receivers.
                return shared ?: BluetoothScanner(context).also { shared = it }
            }
        }
    }
}
