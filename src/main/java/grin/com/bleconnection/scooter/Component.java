package grin.com.bleconnection.scooter;

/**
 * The Source and Target fields of a frame: the node that sends it and the node that receives it.
 */
public enum Component {
    BLUETOOTH((short) 0x3E),
    MASTER_CONTROL((short) 0x20);

    private final short bleAddress;

    Component(short bleAddress) {
        this.bleAddress = bleAddress;
    }

    public short getBleAddress() {
        return bleAddress;
    }
}
