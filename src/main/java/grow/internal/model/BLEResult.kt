package grow.internal.model

/**
 * Represents the result of an operation that can either be a success or a failure.
 * <p>
 * The [BLEResult] is a sealed class, with two possible subclasses: [Success] and [Failure].
 *
 * @param T The type of the successful result.
 * @param E The type of the error in case of failure.
 */
sealed class BLEResult<T, E> {

    /**
     * Represents a successful outcome.
     *
     * @property value The result value.
     */
    class Success<T, E>(val value: T) : BLEResult<T, E>()

    /**
     * Represents a failure with an error.
     *
     * @property error The error associated with the failure.
     */
    class Failure<T, E>(val error: E) : BLEResult<T, E>()
}
