package br.com.caldador.workers.trip.task

import br.com.caldador.model.AccuracyPosition

/**
 * Stores one location fix of the running trip in its path and as the last known position.
 */
class UpdatePositionRunnable(
    private val task: UpdateCurrentTripPositionTask,
    private val tripId: String,
    private val position: AccuracyPosition
) : Runnable {

    override fun run() {
        task.positionsService.add(tripId, position.coordinate, position.accuracy)
        task.positionsService.saveLastKnownPosition(position)
    }
}
