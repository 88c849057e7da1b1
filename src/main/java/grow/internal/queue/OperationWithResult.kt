package grow.internal.queue

/**
 * An [Operation] that provides logic for handling responses.
 *
 * This interface is used for operations that expect a result. It provides methods to
 * match incoming data to the expected result and to handle the result once it is matched.
 */
interface OperationWithResult : Operation {

    /**
     * Checks whether a piece of incoming data is relevant to this operation.
     *
     * @param result The incoming data to be checked.
     * @return A boolean value indicating whether the data is relevant to this operation.
     */
    fun matchesHeaderWith(result: ByteArray): Boolean

    /**
     * Handles the data once the operation confirms that the incoming data is relevant.
     *
     * @param data The incoming data to be handled by the operation.
     */
    fun onResult(data: ByteArray)
}
