/*
 * Wraps a GrinController so that its command calls (lock, unlock, status, unable and restart) are
 * posted to one OperationQueue shared by every instance, while writes and reads are forwarded
 * straight to the controller. Each queued command is built as a block that receives a completion
 * function and starts the controller call. In the controller's callback, the block first gives the
 * result to the caller and then calls completion. The same timeout value goes both to the
 * controller call and to the queued BlockOperation. The BlockOperation also gets a handler that
 * reports failure: false for the boolean commands, and a BLETimeoutError for status.
 */
package grow.internal.bluetooth.vehiclecontroller

import grow.bluetooth.VehicleParameters
import grow.bluetooth.VehicleReadParameter
import grow.bluetooth.VehicleStatus
import grow.bluetooth.VehicleWriteParameter
import grow.internal.bluetooth.error.BLEError
import grow.internal.bluetooth.error.BLETimeoutError
import grow.internal.bluetooth.vehiclecontroller.definitions.StatusReporting
import grow.internal.queue.BlockOperation
import grow.internal.queue.OperationQueue

class GrinControllerWithQueue (private val grinController: GrinController) : StatusReporting {

    companion object {
        /**
         * Held in the companion object, so every GrinControllerWithQueue instance appends to this
         * same queue, even when the instances wrap different controllers.
         */
        private val operationQueue = OperationQueue<BlockOperation>()
    }

    override fun lock(timeout: Long, result: (Boolean) -> Unit) {
        // The completion supplied when the block runs is called only after result, so the caller
        // sees the outcome before the queue is told that the block has finished.
        val operation = { completion: () -> Unit ->
            grinController.lock(timeout = timeout, result = { boolean ->
                result(boolean)
                completion()
            })
        }

        // This handler is given to the queue, not to the controller. It reports false through the
        // same result callback that the controller's success path uses.
        val timeoutHandler = { result(false) }

        operationQueue.post(timeout, operation, timeoutHandler)
    }

    override fun unlock(timeout: Long, result: (Boolean) -> Unit) {
        val operation = { completion: () -> Unit ->
            grinController.unlock(timeout = timeout, result = { boolean ->
                result(boolean)
                completion()
            })
        }

        val timeoutHandler = { result(false) }

        operationQueue.post(timeout, operation, timeoutHandler)
    }

    /**
     * Unlike the boolean commands, status has two exit paths, so completion is called on both the
     * result path and the onError path; otherwise an error would leave the block never reporting
     * that it finished.
     */
    override fun status(timeout: Long, result: (VehicleStatus) -> Unit, onError: (BLEError) -> Unit) {
        val operation = { completion: () -> Unit ->
            grinController.status(
                    timeout = timeout,
                    result = {
                        result(it)
                        completion()
                    },
                    onError = {
                        onError(it)
                        completion()
                    })
        }

        // A timeout reaches the caller as a BLETimeoutError through onError, never through result.
        val timeoutHandler = { onError(BLETimeoutError()) }

        operationQueue.post(timeout, operation, timeoutHandler)
    }

    override fun unable(timeout: Long, result: (Boolean) -> Unit) {
        val operation = { completion: () -> Unit ->
            grinController.unable(timeout = timeout, result = { boolean ->
                result(boolean)
                completion()
            })
        }

        val timeoutHandler = { result(false) }

        operationQueue.post(timeout, operation, timeoutHandler)
    }

    override fun restart(timeout: Long, result: (Boolean) -> Unit) {
        val operation = { completion: () -> Unit ->
            grinController.restart(timeout = timeout, result = { boolean ->
                result(boolean)
                completion()
            })
        }

        val timeoutHandler = { result(false) }

        operationQueue.post(timeout, operation, timeoutHandler)
    }

    /**
     * Not posted to the queue: the call goes straight to the controller, so this class does not
     * order it relative to queued commands.
     */
    override fun write(parameters: List<VehicleWriteParameter>, timeout: Long, result: (Boolean) -> Unit) {
        grinController.write(parameters, timeout, result)
    }

    /**
     * Like the other single-value reads below, this passes its callbacks through unchanged, with
     * no timeout and outside the queue.
     */
    override fun readBattery(result: (Int) -> Unit, onError: (String) -> Unit) {
        grinController.readBattery(result, onError)
    }

    override fun readErrorCode(result: (Int) -> Unit, onError: (String) -> Unit) {
        grinController.readErrorCode(result, onError)
    }

    override fun readFirmwareVersion(result: (Int) -> Unit, onError: (String) -> Unit) {
        grinController.readFirmwareVersion(result, onError)
    }

    override fun readFirmwareSemVersion(result: (String) -> Unit, onError: (String) -> Unit) {
        grinController.readFirmwareSemVersion(result, onError)
    }

    override fun readInstrumentPanelFirmwareVersion(result: (Int) -> Unit, onError: (String) -> Unit) {
        grinController.readInstrumentPanelFirmwareVersion(result, onError)
    }

    override fun readInstrumentPanelFirmwareSemVersion(result: (String) -> Unit, onError: (String) -> Unit) {
        grinController.readInstrumentPanelFirmwareSemVersion(result, onError)
    }

    override fun readOperationMode(result: (Int) -> Unit, onError: (String) -> Unit) {
        grinController.readOperationMode(result, onError)
    }

    override fun readRemainingMileage(result: (Int) -> Unit, onError: (String) -> Unit) {
        grinController.readRemainingMileage(result, onError)
    }

    override fun readCurrentSpeed(result: (Int) -> Unit, onError: (String) -> Unit) {
        grinController.readCurrentSpeed(result, onError)
    }

    /**
     * This multi-parameter read is also forwarded directly, so its timeout reaches only the
     * controller and no queue timeout handler applies.
     */
    override fun read(parameters: List<VehicleReadParameter>,
                      timeout: Long,
                      onSuccess: (VehicleParameters) -> Unit,
                      onError: (BLEError) -> Unit) {
        grinController.read(parameters = parameters, timeout = timeout, onSuccess = onSuccess, onError = onError)
    }
}

/**
 * Packs a completion-taking block and its timeout into a BlockOperation and appends it. onTimeout
 * defaults to doing nothing for callers that need no reaction to a timeout.
 */
internal fun OperationQueue<BlockOperation>.post(
    timeout: Long,
    computation: (() -> Unit) -> Unit,
    onTimeout: () -> Unit = {}
) {
    append(BlockOperation(timeout, computation, onTimeout))
}
