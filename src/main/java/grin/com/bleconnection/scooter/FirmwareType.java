package grin.com.bleconnection.scooter;

/**
 * Which lock flow the scooter's firmware takes: a plain LOCK/UNLOCK write, the CPU ID and
 * request-code exchange, or the Ninebot password key.
 */
public enum FirmwareType {
    FIRMWARE_CUSTOM_INSECURE,
    FIRMWARE_CUSTOM_SECURE,
    FIRMWARE_NINEBOT_SECURE
}
