package grin.com.bleconnection.scooter.impl;

import grin.com.bleconnection.BLEError;
import grin.com.bleconnection.BLEListener;
import grin.com.bleconnection.scooter.BLEScooterTransaction;
import grin.com.bleconnection.scooter.Command;
import grin.com.bleconnection.scooter.Component;
import grin.com.bleconnection.scooter.Feature;

import java.util.Arrays;

/**
 * Delivers the Data bytes of the reply as they came.
 */
public class BLEScooterRawTransaction extends BLEScooterTransaction<byte[]> {

    public BLEScooterRawTransaction(Command command, Feature feature, Component source, Component target, BLEListener<byte[]> listener) {
        super(command, feature, source, target, listener);
    }

    @Override
    public void onResponse(byte[] response) {
        if (!isValidChecksum(response)) {
            notifyError(BLEError.INVALID_RESPONSE, "Invalid checksum");
            return;
        }
        // Data runs from after the Feature field (index 7) to before the two checksum bytes.
        getListener().executionSuccess(Arrays.copyOfRange(response, 7, response.length - 2));
    }
}
