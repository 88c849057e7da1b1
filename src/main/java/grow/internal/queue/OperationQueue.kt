package grow.internal.queue

import android.os.Handler
import android.os.HandlerThread
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * A thread-safe queue for managing BLE operations, ensuring serialized execution.
 * <p>
 * The [OperationQueue] class manages a queue of [Operation] objects and ensures they are executed serially.
 * Operations are appended to the queue and processed in the order they are added. It provides mechanisms
 * for pushing operations and retrieving the first operation, as well as for clearing the queue.
 *
 * @param T The type of the operation, which must implement the [Operation] interface.
 */
class OperationQueue<T : Operation>(id: String? = null, handler: Handler? = null) {
    private val lock = Object()
    private val queue = ConcurrentLinkedDeque<T>()
    private val handler = handler ?: defaultHandler(id)

    /**
     * Adds a new operation to the queue in a thread-safe manner.
     *
     * @param operation The operation to add to the queue.
     */
    fun append(operation: T) {
        synchronized(lock) {
            queue.addLast(operation)
            // The running operation stays at the head until it completes, so size 1 means nothing
            // is running. Checking inside the lock lets only one of two racing appends start it.
            // Later operations are started by the completion chain instead.
            if (queue.size == 1) operation else null
        }.let { runIfThereIsNext(it) }
    }

    /**
     * Retrieves the first operation in the queue without removing it.
     * This method is thread-safe.
     *
     * @return The first operation or `null` if the queue is empty.
     */
    fun first(): T? = synchronized(lock) {
        queue.peekFirst()
    }

    /**
     * Clears all waiting operations from the queue in a thread-safe manner. The head, which may
     * be running, stays until its completion removes it.
     */
    fun clear() = synchronized(lock) {
        while (queue.size > 1) queue.pollLast()
    }

    /**
     * Removes and returns the next operation in the queue.
     * This method is thread-safe.
     *
     * @return The next operation or `null` if the queue is empty.
     */
    private fun pop(): T? = synchronized(lock) {
        queue.poll()
    }

    /**
     * Runs the next operation in the queue if available.
     *
     * @param next The next operation to run, or `null` if there are no more operations.
     */
    private fun runIfThereIsNext(next: T?) {
        // Weak reference so pending work does not keep the queue alive; if the queue is collected,
        // the chain stops.
        val wqueue = WeakReference(this@OperationQueue)
        next?.let {
            // Every operation starts on the handler thread, even when the previous completion
            // fires on another thread.
            handler.post {
                it.run {
                    // Removes the finished head only now, then starts the new head if one is
                    // waiting.
                    wqueue.get()?.pop()
                    wqueue.get()?.first()
                        ?.let { wqueue.get()?.runIfThereIsNext(it) }
                }
            }
        }
    }

    /**
     * Without an id, the thread is named after this class.
     */
    private fun defaultHandler(id: String?): Handler = HandlerThread(id?: OperationQueue::class.java.name, -1)
        .also(HandlerThread::start)
        .run(HandlerThread::getLooper)
        .let(::Handler)
}
