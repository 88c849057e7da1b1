package grow.internal.model

/**
 * A thread-safe atomic container that ensures synchronized access to its value.
 *
 * @param T The type of the value being protected.
 */
class Atomic<T>(private var _value: T) {
    /**
     * Private lock object, so code outside this class cannot hold it and stall reads or writes.
     */
    private val lock = Any()
    /**
     * No-op default lets the value be set before any callback is registered.
     */
    private var onValueChanged: (T) -> Unit = {}

    /**
     * The value being protected.
     *
     * Reading or writing to this value is thread-safe.
     */
    var value: T
        get() = synchronized(lock) {
            _value
        }
        set(value) {
            synchronized(lock) {
                _value = value
                // Runs while the lock is held, so a slow callback delays every other read and
                // write.
                onValueChanged(value)
            }
        }

    /**
     * Sets a callback that will be called when the value is changed.
     *
     * This callback is executed synchronously when the value is updated.
     *
     * @param onValueChanged A lambda function that receives the new value.
     */
    fun setOnValueChanged(onValueChanged: (T) -> Unit) {
        this.onValueChanged = onValueChanged
    }
}
