package grin.com.bleconnection.scooter;

/**
 * The Feature field of a frame (bleAddress) and, for a read, the number of bytes asked for
 * (bleSize), which a read sends as its only data value. Integer features are little-endian.
 */
public enum Feature {
    CUSTOM_FEATURE((short) 0x00, (short) 0),
    LOCK((short) 0x70, (short) 2),
    UNLOCK((short) 0x71, (short) 2),
    SHUTDOWN((short) 0x72, (short) 2),
    RESTART((short) 0x73, (short) 2),
    OPERATION_MODE((short) 0x74, (short) 2),
    COMMAND_ENDPOINT((short) 0x75, (short) 6),
    CPU_ID((short) 0x76, (short) 12),
    REQUEST_CODE((short) 0x77, (short) 8),
    REPLY_CODE((short) 0x78, (short) 8),
    FIRMWARE_VERSION((short) 0x1A, (short) 2),
    INSTRUMENT_PANEL_FIRMWARE_VERSION((short) 0x1B, (short) 2),
    ERROR_CODE((short) 0x1C, (short) 2),
    STATUS((short) 0x1D, (short) 2),
    BATTERY((short) 0x22, (short) 2),
    PREDICTED_REMAINING_MILEAGE((short) 0x25, (short) 2),
    CURRENT_SPEED((short) 0x26, (short) 2),
    BLUETOOTH_PAIRING_CODE((short) 0x30, (short) 6),
    PASSWORD_KEY((short) 0x40, (short) 2),
    NINEBOT_LOCK((short) 0x41, (short) 2),
    NINEBOT_UNLOCK((short) 0x42, (short) 2),
    LIGHT((short) 0x43, (short) 2),
    MAX_SPEED((short) 0x44, (short) 2);

    private final short bleAddress;
    private final short bleSize;

    Feature(short bleAddress, short bleSize) {
        this.bleAddress = bleAddress;
        this.bleSize = bleSize;
    }

    public short getBleAddress() {
        return bleAddress;
    }

    public short getBleSize() {
        return bleSize;
    }
}
