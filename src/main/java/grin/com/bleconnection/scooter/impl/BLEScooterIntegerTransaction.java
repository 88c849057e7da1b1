package grin.com.bleconnection.scooter.impl;

import grin.com.bleconnection.BLEError;
import grin.com.bleconnection.BLEListener;
import grin.com.bleconnection.scooter.BLEScooterTransaction;
import grin.com.bleconnection.scooter.Command;
import grin.com.bleconnection.scooter.Component;
import grin.com.bleconnection.scooter.Feature;

import java.util.ArrayList;

/**
 * Delivers the Data bytes of the reply as one little-endian integer: 0xE6 0x00 gives 230.
 */
public class BLEScooterIntegerTransaction extends BLEScooterTransaction<Integer> {

    public BLEScooterIntegerTransaction(Command command, Feature feature, Component source, Component target, BLEListener<Integer> listener) {
        super(command, feature, source, target, listener);
    }

    public BLEScooterIntegerTransaction(Command command, Feature feature, Component source, Component target, ArrayList<Short> values, BLEListener<Integer> listener) {
        super(command, feature, source, target, values, listener);
    }

    @Override
    public void onResponse(byte[] response) {
        if (!isValidChecksum(response)) {
            notifyError(BLEError.INVALID_RESPONSE, "Invalid checksum");
            return;
        }
        getListener().executionSuccess(toInteger(response));
    }

    /**
     * The Data bytes (from index 7, before the checksum), low byte first, at most four of them.
     */
    static int toInteger(byte[] response) {
        int value = 0;
        int size = Math.min(response.length - 9, 4);
        for (int i = size - 1; i >= 0; i--)
            value = (value << 8) | (response[7 + i] & 0xFF);
        return value;
    }
}
