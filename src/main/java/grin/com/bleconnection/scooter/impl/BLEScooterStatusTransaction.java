/*
 * Reads the scooter's status word and reports it as a VehicleState once the checksum passes; a bad
 * checksum goes to the listener as INVALID_RESPONSE instead.
 */
package grin.com.bleconnection.scooter.impl;

import grin.com.bleconnection.BLEError;
import grin.com.bleconnection.BLEListener;
import grin.com.bleconnection.scooter.BLEScooterTransaction;
import grin.com.bleconnection.scooter.Command;
import grin.com.bleconnection.scooter.Component;
import grin.com.bleconnection.scooter.Feature;

/**
 * Delivers the status word of the reply as a VehicleState.
 */
public class BLEScooterStatusTransaction extends BLEScooterTransaction<BLEScooterStatusTransaction.VehicleState> {

    public BLEScooterStatusTransaction(Command command, Feature feature, Component source, Component target, BLEListener<VehicleState> listener) {
        super(command, feature, source, target, listener);
    }

    @Override
    public void onResponse(byte[] response) {
        if (!isValidChecksum(response)) {
            notifyError(BLEError.INVALID_RESPONSE, "Invalid checksum");
            return;
        }
        // The word is built from up to four Data bytes, low byte first, so Data 0x02 0x00 gives
        // status 2.
        getListener().executionSuccess(new VehicleState(BLEScooterIntegerTransaction.toInteger(response)));
    }

    /**
     * Keeps the whole status word but reads only the lock bit from it.
     */
    public static class VehicleState {

        /**
         * Bit 1 of the status word is set while the scooter is locked.
         */
        private static final int LOCKED_BIT = 0x02;

        private final int status;

        public VehicleState(int status) {
            this.status = status;
        }

        public boolean isLocked() {
            // Other bits are masked off: status 0x0002 and 0x0003 both count as locked, and 0x0001
            // does not.
            return (status & LOCKED_BIT) != 0;
        }
    }
}
