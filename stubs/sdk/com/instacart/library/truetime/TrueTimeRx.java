// Stand-in for the TrueTime library (not served by any registry here), doing its work: an SNTP query to
// the host it is given ("host" for the NTP port, or "host:port"); initialised only on an answer, after
// which now() is the device clock corrected by the measured offset.
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx {
    private static final int NTP_PORT = 123;
    private static final int TIMEOUT_MS = 3000;
    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private static final long NTP_EPOCH_OFFSET_S = 2208988800L;
    private static volatile Long offsetMs;

    private float rootDelayMaxMs = 100f;
    private int retryCount = 1;

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public static boolean isInitialized() {
        return offsetMs != null;
    }

    public static Date now() {
        if (offsetMs == null) {
            throw new IllegalStateException("TrueTime is not initialized");
        }
        // The stub adds the offset to the device wall clock, so changing the device time shifts
        // this value. TrueTime counts from time since boot and is not moved by such a change.
        return new Date(System.currentTimeMillis() + offsetMs);
    }

    public TrueTimeRx withRootDelayMax(float rootDelayMaxMs) {
        this.rootDelayMaxMs = rootDelayMaxMs;
        return this;
    }

    public TrueTimeRx withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /** Queries the host and initialises; the Single gives the corrected time, or fails. */
    public Single<Date> initializeRx(String ntpHost) {
        return Single.fromCallable(() -> {
            offsetMs = queryOffset(ntpHost);
            return now();
        }).retry(Math.max(0, retryCount - 1));
    }

    /** Measures the offset again against the host. */
    public Single<Date> initializeNtp(String ntpHost) {
        return initializeRx(ntpHost);
    }

    /**
     * The stub takes one sample from one address and checks only the server mode and root delay.
     * TrueTime samples several times and also checks root dispersion and server response delay.
     */
    private long queryOffset(String host) throws IOException {
        byte[] buffer = new byte[48];
        buffer[0] = 0x1B; // version 3, client mode
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            int colon = host.lastIndexOf(':');
            InetAddress address = InetAddress.getByName(colon < 0 ? host : host.substring(0, colon));
            int port = colon < 0 ? NTP_PORT : Integer.parseInt(host.substring(colon + 1));
            long requestTime = System.currentTimeMillis();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, port));
            DatagramPacket response = new DatagramPacket(new byte[48], 48);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            byte[] data = response.getData();
            if ((data[0] & 0x7) != 4 && (data[0] & 0x7) != 5) {
                throw new IOException("not a server answer");
            }
            double rootDelayMs = read32(data, 4) / 65.536;
            if (rootDelayMs > rootDelayMaxMs) {
                throw new IOException("root delay too large: " + rootDelayMs);
            }
            long receiveTime = readTimestamp(data, 32);
            long transmitTime = readTimestamp(data, 40);
            return ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
        }
    }

    private static long read32(byte[] data, int offset) {
        return ((data[offset] & 0xFFL) << 24) | ((data[offset + 1] & 0xFFL) << 16)
                | ((data[offset + 2] & 0xFFL) << 8) | (data[offset + 3] & 0xFFL);
    }

    private static long readTimestamp(byte[] data, int offset) {
        long seconds = read32(data, offset);
        long fraction = read32(data, offset + 4);
        return (seconds - NTP_EPOCH_OFFSET_S) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static void writeTimestamp(byte[] data, int offset, long timeMs) {
        long seconds = timeMs / 1000 + NTP_EPOCH_OFFSET_S;
        long fraction = (timeMs % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            data[offset + i] = (byte) (seconds >> (24 - 8 * i));
            data[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
