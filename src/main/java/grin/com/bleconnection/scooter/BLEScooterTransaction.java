package grin.com.bleconnection.scooter;

import grin.com.bleconnection.BLEListener;
import grin.com.bleconnection.BLETransaction;

import grow.internal.bluetooth.vehiclecontroller.definitions.VehicleUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * Base for scooter transactions: frames the fields into one packet, splits it into BLE writes and
 * validates reply checksums.
 */
public abstract class BLEScooterTransaction<T> extends BLETransaction {

    private static final int CHUNK_SIZE = 20; // maximum number of bytes sent in a single BLE write
    private Command mCommand;
    private Feature mFeature;
    private Component mSource;
    private Component mTarget;
    private ArrayList<Short> mValues;
    private short mShortFeatured;
    private short mShortCommand;
    private short mShortSource;
    private short mShortTarget;
    protected Type mType;

    public BLEScooterTransaction(Command command, Feature feature, Component source, Component target, BLEListener<T> listener) {
        super(listener);
        mCommand = command;
        mFeature = feature;
        mSource = source;
        mTarget = target;
        mShortCommand = command.getBleAddress();
        mShortFeatured = feature.getBleAddress();
        mShortSource = source.getBleAddress();
        mShortTarget = target.getBleAddress();
        // A read carries one value, the feature's size, so its Size field is 1.
        mValues = new ArrayList<>(Arrays.asList(feature.getBleSize()));
        mType = Type.READ;
    }

    public BLEScooterTransaction(Command command, Feature feature, Component source, Component target, ArrayList<Short> values, BLEListener<T> listener) {
        this(command, feature, source, target, listener);
        this.mType = Type.WRITE;
        // A write replaces that single size value with the caller's data.
        mValues = values;
    }

    public BLEScooterTransaction(Command command, short feature, Component source, Component target, ArrayList<Short> values, BLEListener<T> listener) {
        this(command, Feature.CUSTOM_FEATURE, source, target, values, listener);
        // Overrides the CUSTOM_FEATURE address set by the delegated constructor.
        mShortFeatured = feature;
    }

    public BLEScooterTransaction(short command, short feature, short size, short source, short target, ArrayList<Short> values, BLEListener<T> listener) {
        super(listener);
        mShortCommand = command;
        mShortFeatured = feature;
        mShortSource = source;
        mShortTarget = target;
        // With null values this is a read whose only value is size. Command, feature and
        // components stay null on this path; only their short addresses are set.
        if (values == null) {
            mValues = new ArrayList<>(Arrays.asList(size));
            mType = Type.READ;
        } else {
            mType = Type.WRITE;
            mValues = values;
        }
    }

    @Override
    public Type defineType() {
        return mType;
    }

    @Override
    public UUID defineServiceUUID() {
        return VehicleUuid.INSTANCE.getCurrentServiceUuid();
    }

    @Override
    public UUID defineReadCharacteristicUUID() {
        // The default service uses the plain characteristics; any other current service uses the
        // NINEBOT pair.
        return VehicleUuid.INSTANCE.getCurrentServiceUuid().equals(VehicleUuid.INSTANCE.getSERVICE_UUID()) ?
                VehicleUuid.INSTANCE.getREAD_CHARACTERISTIC_UUID() : VehicleUuid.INSTANCE.getREAD_CHARACTERISTIC_UUID_NINEBOT();
    }

    @Override
    public UUID defineWriteCharacteristicUUID() {
        return VehicleUuid.INSTANCE.getCurrentServiceUuid().equals(VehicleUuid.INSTANCE.getSERVICE_UUID()) ?
                VehicleUuid.INSTANCE.getWRITE_CHARACTERISTIC_UUID() : VehicleUuid.INSTANCE.getWRITE_CHARACTERISTIC_UUID_NINEBOT();
    }

    /**
     * Creates a packet with every data needed to be executed properly in the BLE device, include checksum at the end
     * @return packet data chunks
     */
    @Override
    public ArrayList<short[]> createDataToSend() {
        ArrayList<Short> packet = new ArrayList<>();
        // -----------------------------------------------------------
        // | 0x5A | 0xA5 | Size | Source | Target | Command | Feature | Data ... | C | D |
        //  C = Checksum LSB (LSByte)
        //  D = Checksum MSB (MSByte)
        packet.add((short) mValues.size());
        packet.add(mShortSource);
        packet.add(mShortTarget);
        packet.add(mShortCommand);
        packet.add(mShortFeatured);
        packet.addAll(mValues);
        // The checksum is taken before the header is prepended, so 0x5A 0xA5 never count toward
        // it.
        ArrayList<Short> checksum = getChecksum(packet); // Calculate checksum & add to packet
        // Inserting at index 0 twice leaves 0x5A before 0xA5.
        packet.add(0, (short) 0xA5);
        packet.add(0, (short) 0x5A);
        packet.addAll(checksum);
        return createChunks(packet);
    }

    /**
     * Calculates checksum of a command input containing the number of data objects in the command,
     * the node sending the command, the node to receive the command, the command type,
     * the characteristic being interacted with, and data if applicable.
     * - Note: This function does NOT include the header of the packet.
     * @param packet
     * @return checksum
     */
    private ArrayList<Short> getChecksum(ArrayList<Short> packet) {
        // Sums the low byte of each value, keeps 16 bits, inverts, and returns LSB then MSB as
        // sign-extended bytes. Example: values summing to 0x0074 give 0xFF8B, returned as 0x8B
        // then 0xFF.
        int check = 0;
        for (int i = 0; i < packet.size(); i++)
            check += packet.get(i) & 0xFF;
        check = check & 0xFFFF;
        check = ~check;
        ArrayList<Short> checksum = new ArrayList<>();
        checksum.add((short) (byte) (check & 0xFF));
        checksum.add((short) (byte) (check >> 8));
        return checksum;
    }

    /**
     * Split command into chunks of 20 bytes total each packet
     * @param packet
     * @return packet chunks pair list
     */
    private ArrayList<short[]> createChunks(ArrayList<Short> packet) {
        ArrayList<short[]> chunkList = new ArrayList<>();
        // Fixed 20-value slices plus a remainder: 23 values give [0,20) and [20,23). An exact
        // multiple of 20 leaves no remainder slice.
        int chunks = (packet.size() + CHUNK_SIZE - 1) / CHUNK_SIZE;
        for (int j = 0; j < chunks; j++) {
            int from = CHUNK_SIZE * j;
            int to = Math.min(CHUNK_SIZE + (CHUNK_SIZE * j), packet.size());
            short[] chunkPair = new short[to - from];
            for (int i = 0; i < chunkPair.length; i++)
                chunkPair[i] = packet.get(from + i);
            chunkList.add(chunkPair);
        }
        return chunkList;
    }

    protected boolean isValidChecksum(byte[] reply) {
        if (reply == null || reply.length < 3)
            return false;
        // reply[2] is the Size byte. A full frame is 2 header + 5 fixed fields + Size data + 2
        // checksum = 9 + Size, Size read unsigned.
        int length = 9 + (reply[2] & 0xFF);
        if (length - 2 < 2 || length > reply.length)
            return false;
        // The stored checksum runs to the end of the reply, so trailing bytes beyond the frame
        // make the sizes differ and the check fails.
        ArrayList<Short> realChecksum = copyToArray(reply, length - 2, reply.length);
        ArrayList<Short> expectedChecksum = getChecksum(copyToArray(reply, 2, length - 2));
        return compareArrays(realChecksum, expectedChecksum);
    }

    private ArrayList<Short> copyToArray(byte[] reply, int from, int to) {
        ArrayList<Short> array = new ArrayList<>(to - from);
        for (int i = from; i < to; i++)
            array.add((short) reply[i]);
        return array;
    }

    private boolean compareArrays(ArrayList<Short> a1, ArrayList<Short> a2) {
        if (a1.size() != a2.size())
            return false;
        for (int i = 0; i < a1.size(); i++)
            if (a1.get(i) != a2.get(i))
                return false;
        return true;
    }

    private static byte[] intToLittleEndian(int value) {
        ByteBuffer b = ByteBuffer.allocate(4);
        b.order(ByteOrder.LITTLE_ENDIAN); // the initial order of a byte buffer is always BIG_ENDIAN
        b.putInt(value);
        return b.array();
    }

}
