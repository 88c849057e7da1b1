package grin.com.bleconnection;

/**
 * Hears the outcome of BLEConnection.startConnection: exactly one of the two methods is called.
 */
public interface BLEConnectionListener {

    void connectionSuccess();

    void connectionError(BLEError error, String message);
}
