/*
 * Reads the scooter's firmware version integer and reports it to the listener as a dotted string,
 * or INVALID_RESPONSE when the checksum fails. The integer comes from
 * BLEScooterIntegerTransaction.toInteger, so the reply's Data bytes are read low byte first.
 */
package grin.com.bleconnection.scooter.impl;

import grin.com.bleconnection.BLEError;
import grin.com.bleconnection.BLEListener;
import grin.com.bleconnection.scooter.BLEScooterTransaction;
import grin.com.bleconnection.scooter.Command;
import grin.com.bleconnection.scooter.Component;
import grin.com.bleconnection.scooter.Feature;

/**
 * Delivers a version integer as a sem version, one nibble per part: 0x0142 gives "1.4.2".
 */
public class BLEScooterFirmwareVersionTransaction extends BLEScooterTransaction<String> {

    public BLEScooterFirmwareVersionTransaction(Command command, Feature feature, Component source, Component target, BLEListener<String> listener) {
        super(command, feature, source, target, listener);
    }

    @Override
    public void onResponse(byte[] response) {
        if (!isValidChecksum(response)) {
            notifyError(BLEError.INVALID_RESPONSE, "Invalid checksum");
            return;
        }
        int version = BLEScooterIntegerTransaction.toInteger(response);
        // Only the low twelve bits count: Data bytes 0x42 0x01 give 0x0142, while 0x1142 also
        // gives "1.4.2". A nibble above 9 prints as two digits, so 0x01A2 gives "1.10.2".
        getListener().executionSuccess(((version >> 8) & 0xF) + "." + ((version >> 4) & 0xF) + "." + (version & 0xF));
    }
}
