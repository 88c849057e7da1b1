/*
 * Runs a caller-supplied block and completes once, either when the block calls its finisher or
 * when a timer on the instance's own HandlerThread fires first; both paths quit that thread, and
 * the shared AtomicReference lets only one invoke the completion.
 */
package grow.internal.queue

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * An operation that runs a block of work and completes when the block signals completion
 * or when the timeout (in seconds) elapses.
 */
class BlockOperation(
    private val timeout: Long,
    private var computation: (() -> Unit) -> Unit,
    private val onTimeout: () -> Unit,
) : Operation {
    companion object {
        private const val TAG = "BlockOperation"
    }

    private val handler = newHandler()
    private var completion = AtomicReference<(() -> Unit)?>(null)

    override fun run(completion: () -> Unit) {
        this.completion.set(completion)
        Log.d(TAG, "RUN COMMAND")
        computation {
            Log.d(TAG, "COMMAND RESULT")
            // getAndSet(null) hands the completion to whichever path reaches it first; the other
            // then sees null and skips it.
            this.completion.getAndSet(null)?.invoke()
            handler.looper.quitSafely()
        }

        // The delay is in milliseconds, so a timeout of 5 becomes 5000.
        handler.postDelayed({
            Log.d("BleOperation", "COMMAND TIMEOUT")
            handler.looper.quitSafely()
            computation = {}
            this.completion.getAndSet(null)?.invoke()
            onTimeout()
        }, timeout * 1000)
    }

    private fun newHandler(): Handler {
        val thread = HandlerThread(BlockOperation::class.java.name + UUID.randomUUID())
        thread.start()
        return Handler(thread.looper)
    }
}
