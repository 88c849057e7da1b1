package grin.com.bleconnection.scooter;

/**
 * The Command field of a frame. Every command is answered with one reply frame.
 */
public enum Command {
    READ((short) 0x01),
    WRITE_WITH_REPLAY((short) 0x03);

    private final short bleAddress;

    Command(short bleAddress) {
        this.bleAddress = bleAddress;
    }

    public short getBleAddress() {
        return bleAddress;
    }
}
