/*
 * Reads a text feature from the scooter and reports its Data bytes to the listener as a String, or
 * INVALID_RESPONSE when the checksum fails. One constructor also takes a list of values, which it
 * passes on to BLEScooterTransaction.
 */
package grin.com.bleconnection.scooter.impl;

import grin.com.bleconnection.BLEError;
import grin.com.bleconnection.BLEListener;
import grin.com.bleconnection.scooter.BLEScooterTransaction;
import grin.com.bleconnection.scooter.Command;
import grin.com.bleconnection.scooter.Component;
import grin.com.bleconnection.scooter.Feature;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Delivers the Data bytes of the reply as ASCII text.
 */
public class BLEScooterStringTransaction extends BLEScooterTransaction<String> {

    public BLEScooterStringTransaction(Command command, Feature feature, Component source, Component target, BLEListener<String> listener) {
        super(command, feature, source, target, listener);
    }

    public BLEScooterStringTransaction(Command command, Feature feature, Component source, Component target, ArrayList<Short> values, BLEListener<String> listener) {
        super(command, feature, source, target, values, listener);
    }

    @Override
    public void onResponse(byte[] response) {
        if (!isValidChecksum(response)) {
            notifyError(BLEError.INVALID_RESPONSE, "Invalid checksum");
            return;
        }
        // Data runs from index 7 to just before the two checksum bytes, so a frame carrying 0x41
        // 0x42 there gives "AB". A nine-byte frame gives an empty string. Bytes above 0x7F are not
        // ASCII, and the String constructor replaces them with its replacement character.
        getListener().executionSuccess(new String(Arrays.copyOfRange(response, 7, response.length - 2), StandardCharsets.US_ASCII));
    }
}
