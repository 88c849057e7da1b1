/*
 * Widens signed bytes to unsigned values in the ArrayList<Short> form that the scooter
 * transactions take as data values.
 */
package grin.com.bleconnection.utils;

import java.util.ArrayList;

public class ByteUtils {

    /**
     * One value per byte, unsigned: 0xFF becomes 255.
     */
    public static ArrayList<Short> convertByteToShort(byte[] bytes) {
        ArrayList<Short> values = new ArrayList<>(bytes.length);
        for (byte b : bytes)
            values.add((short) (b & 0xFF));
        return values;
    }
}
