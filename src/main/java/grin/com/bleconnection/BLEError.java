package grin.com.bleconnection;

/**
 * Why a connection or a transaction failed.
 */
public enum BLEError {
    BLUETOOTH_OFF,
    TIMEOUT,
    DISCONNECTED,
    SERVICE_NOT_FOUND,
    WRITE_FAILED,
    INVALID_RESPONSE
}
