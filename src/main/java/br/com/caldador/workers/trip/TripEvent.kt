package br.com.caldador.workers.trip

/**
 * Trip broadcasts sent by CurrentTripWorker; the name is the intent action.
 */
enum class TripEvent {
    START,
    END
}
