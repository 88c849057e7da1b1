package grow.internal.bluetooth.vehiclecontroller

import grow.internal.queue.BlockOperation
import grow.internal.queue.OperationQueue

/**
 * Queues a BlockOperation; onTimeout defaults to doing nothing.
 */
internal fun OperationQueue<BlockOperation>.post(
    timeout: Long,
    computation: (() -> Unit) -> Unit,
    onTimeout: () -> Unit = {}
) {
    append(BlockOperation(timeout, computation, onTimeout))
}
