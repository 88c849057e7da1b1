package grin.com.bleconnection;

/**
 * Hears the outcome of one transaction: exactly one of the two methods is called.
 */
public interface BLEListener<T> {

    void executionSuccess(T result);

    void executionError(BLEError error, String errorMessage);
}
