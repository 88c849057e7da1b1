package grin.com.bleconnection;

import java.util.ArrayList;
import java.util.UUID;

/**
 * One request written to the vehicle and the one reply frame that answers it. BLEConnection writes
 * the chunks of createDataToSend to the write characteristic, gathers the notifications of the read
 * characteristic into one frame and hands it to onResponse, which reports to the listener.
 */
public abstract class BLETransaction {

    public enum Type {
        READ,
        WRITE
    }

    private final BLEListener listener;

    public BLETransaction(BLEListener listener) {
        this.listener = listener;
    }

    protected BLEListener getListener() {
        return listener;
    }

    public abstract Type defineType();

    public abstract UUID defineServiceUUID();

    public abstract UUID defineReadCharacteristicUUID();

    public abstract UUID defineWriteCharacteristicUUID();

    public abstract ArrayList<short[]> createDataToSend();

    /**
     * Parses the whole reply frame and reports the result to the listener.
     */
    public abstract void onResponse(byte[] response);

    public void notifyError(BLEError error, String message) {
        listener.executionError(error, message);
    }
}
