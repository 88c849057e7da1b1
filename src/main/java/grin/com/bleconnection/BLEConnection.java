/*
 * Runs a scooter's Bluetooth LE link on one HandlerThread: public calls and all scan and GATT
 * callbacks hand their work to that handler, so the fields are only touched from its thread.
 * startConnection scans for the name, connectGatt follows the first match, and service discovery
 * picks the service and turns on notifications for its read characteristic. Only after that are
 * the waiting listeners told of success. Queued transactions are written in chunks, one GATT write
 * at a time, and end when a whole reply frame has arrived, on error or on timeout. Closing the
 * link fails the current transaction and every queued one.
 */
package grin.com.bleconnection;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleUuid;
import grow.internal.extensions.ScanFilterKtKt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * One GATT connection to a scooter, found by its advertised name (the scooter code), and the
 * serial queue of transactions run on it. The scooter offers either the custom service or the
 * Ninebot one; the one found is kept in VehicleUuid.currentServiceUuid, from which the
 * transactions pick their characteristics. Every step runs on this connection's own thread.
 */
@SuppressLint("MissingPermission")
public class BLEConnection {

    private static final String TAG = "BLEConnection";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // A reply frame is 2 header bytes, Size, Source, Target, Command, Feature, Size data bytes and
    // 2 checksum bytes.
    private static final int FRAME_OVERHEAD = 9;

    private final Context context;
    private final Handler handler;

    /**
     * This is non-null from connectGatt until closeGatt, and callbacks from any other
     * BluetoothGatt are ignored by comparing against it.
     */
    private BluetoothGatt gatt;
    /**
     * The code is kept after a disconnect or failure, so the next startConnection for the same
     * code is compared against it.
     */
    private String scooterCode;
    private UUID serviceUuid;
    /**
     * This is true only between onNotificationsEnabled and the next closeGatt, and transactions
     * refuse to start without it.
     */
    private boolean connected;
    private int timeoutMs;
    // The callers waiting for the connection being made
    private final ArrayList<BLEConnectionListener> connectionListeners = new ArrayList<>();

    private final ArrayDeque<BLETransaction> transactions = new ArrayDeque<>();
    /**
     * This is null when idle; while it is set, new transactions only queue and notifications are
     * collected for it.
     */
    private BLETransaction currentTransaction;
    /**
     * These are the byte chunks of the current transaction still to be written; empty chunks are
     * dropped when the queue is filled.
     */
    private final ArrayDeque<short[]> pendingChunks = new ArrayDeque<>();
    private final ByteArrayOutputStream response = new ByteArrayOutputStream();

    /**
     * Posted when scanning starts, this fires if scan, connect, discovery and enabling
     * notifications have not all finished within timeoutMs, and it fails every waiting listener.
     */
    private final Runnable connectionTimeout = () -> {
        stopScan();
        closeGatt();
        notifyConnectionError(BLEError.TIMEOUT, "Connection timeout");
    };

    /**
     * This is one Runnable instance, so removeCallbacks cancels it whichever transaction posted
     * it; it covers all chunk writes plus the reply.
     */
    private final Runnable transactionTimeout = () -> finishTransaction(BLEError.TIMEOUT, "Transaction timeout");

    public BLEConnection(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Connects to the scooter named scooterCode and enables its notifications. While already
     * connected to it, only the service is set again and success is reported; while connecting to
     * it, the listener waits for that connection. A connection to another scooter is closed.
     */
    public void startConnection(int timeoutMs, String scooterCode, BLEConnectionListener listener) {
        // All work happens on the handler, so this returns at once and the listener is called
        // later from the connection thread.
        handler.post(() -> {
            this.timeoutMs = timeoutMs;
            // For the same scooter, a live link is reused or the attempt in progress is joined; a
            // dropped link, not connected and with no one waiting, falls through and reconnects
            // from scratch.
            if (scooterCode.equals(this.scooterCode)) {
                if (connected && gatt != null) {
                    VehicleUuid.INSTANCE.setCurrentServiceUuid(serviceUuid);
                    listener.connectionSuccess();
                    return;
                }
                if (!connectionListeners.isEmpty()) {
                    connectionListeners.add(listener);
                    return;
                }
            }
            // Listeners of the previous attempt are failed before the old scan and GATT are torn
            // down; with none waiting, this only cancels the connection timeout.
            notifyConnectionError(BLEError.DISCONNECTED, "Connection to " + this.scooterCode + " replaced");
            stopScan();
            closeGatt();
            this.scooterCode = scooterCode;
            // The listener is added before the Bluetooth check so that, with Bluetooth off, it
            // gets BLUETOOTH_OFF through notifyConnectionError.
            connectionListeners.add(listener);

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
            if (scanner == null) {
                notifyConnectionError(BLEError.BLUETOOTH_OFF, "Bluetooth is off");
                return;
            }
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // The scan uses the filter built by ScanFilterKtKt, while matching the name against
            // scooterCode happens in scanCallback.
            scanner.startScan(ScanFilterKtKt.createFilterForGrinVehicles(), settings, scanCallback);
            handler.postDelayed(connectionTimeout, timeoutMs);
        });
    }

    /**
     * Closes the connection, or stops the one being made; its callers get an error.
     */
    public void disconnect() {
        handler.post(() -> {
            notifyConnectionError(BLEError.DISCONNECTED, "Disconnected");
            stopScan();
            closeGatt();
        });
    }

    /**
     * Queues the transaction; transactions run one at a time, in order.
     */
    public void execute(BLETransaction transaction) {
        handler.post(() -> {
            transactions.add(transaction);
            // If a transaction is running, the new one waits until that one finishes or fails, and
            // runNextTransaction then picks it up.
            if (currentTransaction == null)
                runNextTransaction();
        });
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            handler.post(() -> {
                // gatt != null drops further results for the device that arrive before stopScan
                // takes effect; with no one waiting, all results are ignored.
                if (connectionListeners.isEmpty() || gatt != null || !scooterCode.equals(device.getName()))
                    return;
                Log.d(TAG, "Scooter found: " + scooterCode);
                stopScan();
                gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            });
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> {
                // A late callback from a BluetoothGatt that was already closed or replaced must
                // not touch the current one.
                if (gatt != BLEConnection.this.gatt)
                    return;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // closeGatt fails the transactions, and any listeners still waiting, as when
                    // the link drops during discovery, get DISCONNECTED.
                    closeGatt();
                    notifyConnectionError(BLEError.DISCONNECTED, "Disconnected");
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> {
                if (gatt != BLEConnection.this.gatt)
                    return;
                BluetoothGattService service = gatt.getService(VehicleUuid.INSTANCE.getSERVICE_UUID());
                if (service == null)
                    service = gatt.getService(VehicleUuid.INSTANCE.getSERVICE_UUID_NINEBOT());
                if (service == null) {
                    closeGatt();
                    notifyConnectionError(BLEError.SERVICE_NOT_FOUND, "Scooter service not found");
                    return;
                }
                serviceUuid = service.getUuid();
                boolean ninebot = serviceUuid.equals(VehicleUuid.INSTANCE.getSERVICE_UUID_NINEBOT());
                BluetoothGattCharacteristic read = service.getCharacteristic(ninebot ?
                        VehicleUuid.INSTANCE.getREAD_CHARACTERISTIC_UUID_NINEBOT() : VehicleUuid.INSTANCE.getREAD_CHARACTERISTIC_UUID());
                BluetoothGattDescriptor descriptor = read == null ? null : read.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (read != null)
                    gatt.setCharacteristicNotification(read, true);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // If writeDescriptor is refused, or the characteristic or descriptor is
                    // missing, the link counts as connected at once without notifications being
                    // confirmed.
                    if (gatt.writeDescriptor(descriptor))
                        return; // connected once the descriptor is written
                }
                onNotificationsEnabled();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (gatt == BLEConnection.this.gatt && !connected)
                    onNotificationsEnabled();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                // A write acknowledgement that arrives after the transaction ended, for example by
                // timeout, is ignored.
                if (currentTransaction == null)
                    return;
                if (status == BluetoothGatt.GATT_SUCCESS)
                    writeNextChunk();
                else
                    finishTransaction(BLEError.WRITE_FAILED, "Failure writing characteristic");
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The value is read here, before posting, so the bytes of this notification are
            // captured rather than whatever the shared characteristic holds when the handler runs.
            byte[] value = characteristic.getValue();
            if (value != null)
                handler.post(() -> onNotification(value));
        }
    };

    private void onNotificationsEnabled() {
        connected = true;
        // The listeners are copied and the list cleared before any is called, so the list is empty
        // again whatever they do.
        handler.removeCallbacks(connectionTimeout);
        VehicleUuid.INSTANCE.setCurrentServiceUuid(serviceUuid);
        ArrayList<BLEConnectionListener> listeners = new ArrayList<>(connectionListeners);
        connectionListeners.clear();
        for (BLEConnectionListener listener : listeners)
            listener.connectionSuccess();
    }

    private void runNextTransaction() {
        currentTransaction = transactions.poll();
        if (currentTransaction == null)
            return;
        // Without a link each queued transaction fails in turn, since finishTransaction calls back
        // into this method.
        if (!connected || gatt == null) {
            finishTransaction(BLEError.DISCONNECTED, "Not connected");
            return;
        }
        pendingChunks.clear();
        // createDataToSend is called once per run; a transaction whose chunks are all empty writes
        // nothing and waits for a reply or the timeout.
        for (short[] chunk : currentTransaction.createDataToSend())
            if (chunk.length > 0)
                pendingChunks.add(chunk);
        response.reset();
        handler.postDelayed(transactionTimeout, timeoutMs);
        writeNextChunk();
    }

    /**
     * Writes the next chunk; the one after it follows onCharacteristicWrite. After the last one the
     * transaction waits for its reply.
     */
    private void writeNextChunk() {
        short[] chunk = pendingChunks.poll();
        if (chunk == null)
            return;
        // The service and write characteristic are looked up again for every chunk, from the UUIDs
        // the transaction itself names.
        BluetoothGattService service = gatt.getService(currentTransaction.defineServiceUUID());
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(currentTransaction.defineWriteCharacteristicUUID());
        if (characteristic == null) {
            finishTransaction(BLEError.SERVICE_NOT_FOUND, "Write characteristic not found");
            return;
        }
        // Each short keeps only its low 8 bits: 0x00AA becomes the byte 0xAA (-86 as a Java byte),
        // and 0x01AA gives the same byte.
        byte[] bytes = new byte[chunk.length];
        for (int i = 0; i < chunk.length; i++)
            bytes[i] = (byte) chunk[i];
        characteristic.setValue(bytes);
        // A false return means the write never started, so no onCharacteristicWrite will come to
        // continue it.
        if (!gatt.writeCharacteristic(characteristic))
            finishTransaction(BLEError.WRITE_FAILED, "Failure writing characteristic");
    }

    /**
     * Gathers notifications until a whole frame (its Size is the third byte) is in, then hands it
     * to the transaction.
     */
    private void onNotification(byte[] value) {
        if (currentTransaction == null)
            return;
        response.write(value, 0, value.length);
        byte[] received = response.toByteArray();
        // Byte 2 is read unsigned. For example, Size 4 makes a 13-byte frame: notifications of 10
        // and then 5 bytes put 15 bytes in, the first 13 go to the transaction, and the other 2
        // never reach any transaction.
        if (received.length < 3 || received.length < FRAME_OVERHEAD + (received[2] & 0xFF))
            return;
        BLETransaction transaction = currentTransaction;
        handler.removeCallbacks(transactionTimeout);
        currentTransaction = null;
        transaction.onResponse(Arrays.copyOf(received, FRAME_OVERHEAD + (received[2] & 0xFF)));
        runNextTransaction();
    }

    /**
     * This ends the current transaction with an error, if there is one, and moves on to the next;
     * the timeout is removed first because runNextTransaction posts the same Runnable again.
     */
    private void finishTransaction(BLEError error, String message) {
        BLETransaction transaction = currentTransaction;
        handler.removeCallbacks(transactionTimeout);
        currentTransaction = null;
        if (transaction != null)
            transaction.notifyError(error, message);
        runNextTransaction();
    }

    /**
     * It cancels the connection timeout even with no listeners, and fails each waiting listener
     * once; the list is cleared before the calls.
     */
    private void notifyConnectionError(BLEError error, String message) {
        handler.removeCallbacks(connectionTimeout);
        ArrayList<BLEConnectionListener> listeners = new ArrayList<>(connectionListeners);
        connectionListeners.clear();
        for (BLEConnectionListener listener : listeners)
            listener.connectionError(error, message);
    }

    private void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null)
            scanner.stopScan(scanCallback);
    }

    private void closeGatt() {
        // connected is dropped first, so any transaction started by the draining below fails with
        // Not connected.
        connected = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        // Transactions waiting on this connection fail.
        if (currentTransaction != null)
            finishTransaction(BLEError.DISCONNECTED, "Disconnected");
        else
            while (!transactions.isEmpty())
                transactions.poll().notifyError(BLEError.DISCONNECTED, "Disconnected");
    }
}
