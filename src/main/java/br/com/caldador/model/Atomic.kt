/*
 * Wraps one mutable value behind a private lock so that threads reading and writing it see a
 * consistent value, and calls the registered listener after each write.
 */
package br.com.caldador.model

/**
 * Holds a value guarded by a lock object and notifies a listener
 * every time the value changes.
 */
class Atomic<T>(private var _value: T) {

    private val lock = Object()

    private var onValueChanged: (T) -> Unit = {}

    fun get(): T {
        synchronized(lock) {
            return _value
        }
    }

    fun set(newValue: T) {
        synchronized(lock) {
            _value = newValue
            // The listener runs while the lock is held, so other callers of get or set wait until
            // it returns.
            onValueChanged(newValue)
        }
    }

    fun getAndSet(newValue: T): T {
        synchronized(lock) {
            val previousValue = _value
            _value = newValue
            onValueChanged(_value)
            return previousValue
        }
    }

    fun update(updateFunction: (T) -> T) {
        synchronized(lock) {
            // updateFunction also runs inside the lock, so it reads and replaces the value with no
            // other write in between.
            _value = updateFunction(_value)
            onValueChanged(_value)
        }
    }

    fun setOnValueChanged(onValueChanged: (T) -> Unit) {
        this.onValueChanged = onValueChanged
    }
}
