/*
 * Builds scooter BLE transactions in two ways. The static factories only configure and return a
 * transaction, which the caller then executes. The instance methods run exchanges on the stored
 * connection instead. Each step starts from the previous step's success callback, and any step's
 * error goes to the caller's listener, which stops the chain. The secure lock path reads a CPU ID
 * and a request code, derives an 8-byte reply code, writes it and then writes the command. The
 * password-key path reads a key, masks it and writes a 2-byte code, while the light and max-speed
 * commands are single writes.
 */
package grin.com.bleconnection.scooter.impl;

import grin.com.bleconnection.BLEConnection;
import grin.com.bleconnection.BLEError;
import grin.com.bleconnection.BLEListener;
import grin.com.bleconnection.scooter.BLEScooterTransaction;
import grin.com.bleconnection.scooter.Command;
import grin.com.bleconnection.scooter.Component;
import grin.com.bleconnection.scooter.Feature;
import grin.com.bleconnection.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class BLEScooterTransactionDir {

    /**
     * Only the instance methods use this connection; the static factories never touch it.
     */
    private final BLEConnection bleConnection;

    public BLEScooterTransactionDir(BLEConnection bleConnection) {
        this.bleConnection = bleConnection;
    }

    public static BLEScooterTransaction writeBasicLock(BLEListener<Integer> listener) {
        // Passing a value list selects the write form; the single data value is 1.
        return new BLEScooterIntegerTransaction(Command.WRITE_WITH_REPLAY, Feature.LOCK, Component.BLUETOOTH, Component.MASTER_CONTROL, values(1), listener);
    }

    public static BLEScooterTransaction writeBasicUnlock(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.WRITE_WITH_REPLAY, Feature.UNLOCK, Component.BLUETOOTH, Component.MASTER_CONTROL, values(1), listener);
    }

    public static BLEScooterTransaction writeShutdown(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.WRITE_WITH_REPLAY, Feature.SHUTDOWN, Component.BLUETOOTH, Component.MASTER_CONTROL, values(1), listener);
    }

    public static BLEScooterTransaction writeRestart(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.WRITE_WITH_REPLAY, Feature.RESTART, Component.BLUETOOTH, Component.MASTER_CONTROL, values(1), listener);
    }

    /**
     * The mode goes through values(), which keeps only its low 16 bits, so 70000 is sent as 4464.
     */
    public static BLEScooterTransaction writeOperationMode(int mode, BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.WRITE_WITH_REPLAY, Feature.OPERATION_MODE, Component.BLUETOOTH, Component.MASTER_CONTROL, values(mode), listener);
    }

    /**
     * The read factories pass no value list; the listener's result type decides which transaction
     * subclass decodes the reply.
     */
    public static BLEScooterTransaction readBattery(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.READ, Feature.BATTERY, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readLockStatus(BLEListener<BLEScooterStatusTransaction.VehicleState> listener) {
        return new BLEScooterStatusTransaction(Command.READ, Feature.STATUS, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readEstimatedMileage(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.READ, Feature.PREDICTED_REMAINING_MILEAGE, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readInstrumentPanelFirmwareVersion(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.READ, Feature.INSTRUMENT_PANEL_FIRMWARE_VERSION, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readFirmwareVersion(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.READ, Feature.FIRMWARE_VERSION, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    /**
     * This uses the same feature as readInstrumentPanelFirmwareVersion but a String-producing
     * transaction, so the same reply is delivered as text.
     */
    public static BLEScooterTransaction readInstrumentPanelFirmwareSemVersion(BLEListener<String> listener) {
        return new BLEScooterFirmwareVersionTransaction(Command.READ, Feature.INSTRUMENT_PANEL_FIRMWARE_VERSION, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readFirmwareSemVersion(BLEListener<String> listener) {
        return new BLEScooterFirmwareVersionTransaction(Command.READ, Feature.FIRMWARE_VERSION, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readErrorCode(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.READ, Feature.ERROR_CODE, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readOperationMode(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.READ, Feature.OPERATION_MODE, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readCurrentSpeed(BLEListener<Integer> listener) {
        return new BLEScooterIntegerTransaction(Command.READ, Feature.CURRENT_SPEED, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    public static BLEScooterTransaction readPairingCode(BLEListener<String> listener) {
        return new BLEScooterStringTransaction(Command.READ, Feature.BLUETOOTH_PAIRING_CODE, Component.BLUETOOTH, Component.MASTER_CONTROL, listener);
    }

    /**
     * Each char becomes one 16-bit value, so "1234" gives [49, 50, 51, 52]; a null pairingCode
     * throws at length().
     */
    public static BLEScooterTransaction writePairingCode(String pairingCode, BLEListener<String> listener) {
        ArrayList<Short> data = new ArrayList<>();
        for (int i = 0; i < pairingCode.length(); i++)
            data.add((short) pairingCode.charAt(i));
        return new BLEScooterStringTransaction(Command.WRITE_WITH_REPLAY, Feature.BLUETOOTH_PAIRING_CODE, Component.BLUETOOTH, Component.MASTER_CONTROL, data, listener);
    }

    /**
     * shortValue() keeps the low 16 bits of each int, and negative inputs such as (byte) 0x85
     * (that is, -123) stay -123.
     */
    private static ArrayList<Short> values(int... values) {
        ArrayList<Short> mData = new ArrayList<>();
        for (int value : values)
            mData.add(Integer.valueOf(value).shortValue());
        return mData;
    }

    /**
     * The instance methods return nothing; the final result or the first error arrives on the
     * listener.
     */
    public void writeLock(BLEListener<Integer> listener) {
        sendSecureCommand(Feature.LOCK, listener);
    }

    public void writeUnlock(BLEListener<Integer> listener) {
        sendSecureCommand(Feature.UNLOCK, listener);
    }

    // NINEBOT METHODS

    public void writeNinebotLock(BLEListener<String> listener) {
        sendLockUnlockCommand(Feature.NINEBOT_LOCK, listener);
    }

    public void writeNinebotUnlock(BLEListener<String> listener) {
        sendLockUnlockCommand(Feature.NINEBOT_UNLOCK, listener);
    }

    public void writeLight(Boolean enabled, BLEListener<String> listener) {
        sendLightCommand(enabled, listener);
    }

    public void setMaxSpeed(short speed, BLEListener<String> listener) {
        sendMaxSpeedCommand(speed, listener);
    }

    // SECURE LOCK / UNLOCK

    private void sendSecureCommand(final Feature feature, final BLEListener<Integer> listener) {
        // STEP 1: Read CPU ID
        bleConnection.execute(new BLEScooterRawTransaction(Command.READ, Feature.CPU_ID, Component.BLUETOOTH, Component.MASTER_CONTROL, new BLEListener<byte[]>() {
            // cpuId is kept for step 3, which reads bytes 4 to 9 of it, so a shorter reply throws
            // an index exception there.
            @Override
            public void executionSuccess(final byte[] cpuId) {
                // STEP 2: Read request code
                bleConnection.execute(new BLEScooterRawTransaction(Command.READ, Feature.REQUEST_CODE, Component.BLUETOOTH, Component.MASTER_CONTROL, new BLEListener<byte[]>() {
                    // generateReplyCode reads request-code bytes 0 to 7.
                    @Override
                    public void executionSuccess(byte[] requestCode) {
                        // STEP 3: Generate reply code from CPU ID and request code
                        byte[] replyCodeData = generateReplyCode(cpuId, requestCode);
                        // STEP 4: Write Reply Code
                        bleConnection.execute(new BLEScooterIntegerTransaction(Command.WRITE_WITH_REPLAY, Feature.REPLY_CODE, Component.BLUETOOTH, Component.MASTER_CONTROL, ByteUtils.convertByteToShort(replyCodeData), new BLEListener<Integer>() {
                            // The Integer result of the reply-code write is ignored. The command
                            // payload is the feature's address followed by five fixed values, and
                            // its outcome goes straight to the caller's listener.
                            @Override
                            public void executionSuccess(Integer result) {
                                // STEP 5: Write lock / unlock command
                                bleConnection.execute(new BLEScooterIntegerTransaction(Command.WRITE_WITH_REPLAY, Feature.COMMAND_ENDPOINT, Component.BLUETOOTH, Component.MASTER_CONTROL, values(feature.getBleAddress(), 0x00, 0x00, 0x00, 0x05, 0x00), listener));
                            }

                            // A failed reply-code write ends the chain, so the command is never
                            // sent.
                            @Override
                            public void executionError(BLEError error, String errorMessage) {
                                listener.executionError(error, errorMessage);
                            }
                        }));
                    }

                    // A failed request-code read ends the chain before the reply code is computed.
                    @Override
                    public void executionError(BLEError error, String errorMessage) {
                        listener.executionError(error, errorMessage);
                    }
                }));
            }

            // A failed CPU ID read ends the chain at its first step.
            @Override
            public void executionError(BLEError error, String errorMessage) {
                listener.executionError(error, errorMessage);
            }
        }));
    }

    /**
     * Builds four 16-bit words. Each XORs a constant, a mix of two request-code words and one CPU
     * ID word, and each is stored low byte first: word 0 goes in reply[0..1], word 1 in
     * reply[2..3], and so on. Words 2 and 3 both use CPU ID bytes 8 and 9.
     */
    private byte[] generateReplyCode(byte[] cpuIdByteArrayVal, byte[] requestCodeArrayVal) {
        byte[] reply = new byte[8];
        // createShort sign-extends into int, so >> keeps the sign. The & 0xFF and & 0xFF00 masks
        // take the low byte from the shifted-and-added value and the high byte from the other.
        int randomBytes = 42123 ^ ((((createShort(requestCodeArrayVal[6], requestCodeArrayVal[7]) >> 7) + 25) & 0xFF) | (((createShort(requestCodeArrayVal[4], requestCodeArrayVal[5]) << 5) ^ 30720) & 0xFF00)) ^ createShort(cpuIdByteArrayVal[4], cpuIdByteArrayVal[5]);
        // Only the low 16 bits of the int are stored; bits above them, including any from sign
        // extension, are dropped.
        reply[1] = (byte) ((randomBytes & 0xFF00) >> 8);
        reply[0] = (byte) (randomBytes & 0xFF);
        randomBytes = 45348 ^ ((((createShort(requestCodeArrayVal[0], requestCodeArrayVal[1]) >> 6) + 34) & 0xFF) | (((createShort(requestCodeArrayVal[6], requestCodeArrayVal[7]) << 5) ^ 13568) & 0xFF00)) ^ createShort(cpuIdByteArrayVal[6], cpuIdByteArrayVal[7]);
        reply[3] = (byte) ((randomBytes & 0xFF00) >> 8);
        reply[2] = (byte) (randomBytes & 0xFF);
        randomBytes = 21761 ^ ((((createShort(requestCodeArrayVal[4], requestCodeArrayVal[5]) >> 6) + 181) & 0xFF) | (((createShort(requestCodeArrayVal[2], requestCodeArrayVal[3]) << 5) ^ 43520) & 0xFF00)) ^ createShort(cpuIdByteArrayVal[8], cpuIdByteArrayVal[9]);
        reply[5] = (byte) ((randomBytes & 0xFF00) >> 8);
        reply[4] = (byte) (randomBytes & 0xFF);
        randomBytes = 3859 ^ ((((createShort(requestCodeArrayVal[2], requestCodeArrayVal[3]) >> 8) + 66) & 0xFF) | (((createShort(requestCodeArrayVal[0], requestCodeArrayVal[1]) << 6) ^ 32768) & 0xFF00)) ^ createShort(cpuIdByteArrayVal[8], cpuIdByteArrayVal[9]);
        reply[7] = (byte) ((randomBytes & 0xFF00) >> 8);
        reply[6] = (byte) (randomBytes & 0xFF);
        return reply;
    }

    /**
     * ByteBuffer starts big-endian, so (0x12, 0x34) gives 0x1234. Only the first two arguments are
     * read, and fewer than two throws.
     */
    private short createShort(byte... bytes) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.put(bytes[0]);
        buffer.put(bytes[1]);
        return buffer.getShort(0);
    }

    // NINEBOT LOCK/UNLOCK

    private void sendLockUnlockCommand(final Feature feature, final BLEListener<String> listener) {
        // The key's raw reply bytes are passed to getPasswordKey; only the first two bytes are
        // used.
        bleConnection.execute(new BLEScooterRawTransaction(Command.READ, Feature.PASSWORD_KEY, Component.BLUETOOTH, Component.MASTER_CONTROL, new BLEListener<byte[]>() {
            @Override
            public void executionSuccess(byte[] data) {
                short key = getPasswordKey(data);
                int pairingCode = doAndOperation(key);
                // Unlock differs from lock only by adding one; the short cast keeps the sum in 16
                // bits.
                if (feature == Feature.NINEBOT_UNLOCK)
                    pairingCode = (short) (pairingCode + 1);
                // The code is sent low byte first. values() widens each byte with its sign, so
                // 0x95 travels as -107.
                byte pairingCodeLSB = (byte) (pairingCode & 0xFF);
                byte pairingCodeMSB = (byte) ((pairingCode >> 8) & 0xFF);
                bleConnection.execute(new BLEScooterStringTransaction(Command.WRITE_WITH_REPLAY, feature, Component.BLUETOOTH, Component.MASTER_CONTROL, values(pairingCodeLSB, pairingCodeMSB), listener));
            }

            @Override
            public void executionError(BLEError error, String errorMessage) {
                listener.executionError(error, errorMessage);
            }
        }));
    }

    // LIGHT

    private void sendLightCommand(Boolean enabled, BLEListener<String> listener) {
        // A null Boolean throws on unboxing. The (byte) cast makes the chosen value negative, for
        // example 0x85 becomes -123.
        int command = enabled ? (byte) 0x85 : (byte) 0x84;
        bleConnection.execute(new BLEScooterStringTransaction(Command.WRITE_WITH_REPLAY, Feature.LIGHT, Component.BLUETOOTH, Component.MASTER_CONTROL, values(command, (byte) 0x87), listener));
    }

    // MAX SPEED

    private void sendMaxSpeedCommand(short speedLimit, BLEListener<String> listener) {
        // The limit is scaled by 10 and reduced by 20, so 25 gives 250 and then 230 (0x00E6),
        // which is sent as 0xE6 then 0x00. Limits above 3276 overflow the short multiplication.
        short adjustedSpeed = (short) (speedLimit * 10);
        adjustedSpeed = (short) (adjustedSpeed - 20);
        bleConnection.execute(new BLEScooterStringTransaction(Command.WRITE_WITH_REPLAY, Feature.MAX_SPEED, Component.BLUETOOTH, Component.MASTER_CONTROL, values((byte) (adjustedSpeed & 0xFF), (byte) ((adjustedSpeed >> 8) & 0xFF)), listener));
    }

    // HELPERS

    private short getPasswordKey(byte[] data) {
        // The bytes are put as data[1], data[0] into a little-endian buffer, so the key is data[0]
        // high and data[1] low: {0x12, 0x34} gives 0x1234.
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data[1]);
        buffer.put(data[0]);
        return buffer.getShort(0);
    }

    private short doAndOperation(short s) {
        // The short is sign-extended, masked, then cast back to 16 bits. For example 0x1234 &
        // 0xc4d5 gives 0x0014.
        return (short) (s & 0xc4d5);
    }

}
