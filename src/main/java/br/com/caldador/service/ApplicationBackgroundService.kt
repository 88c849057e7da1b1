package br.com.caldador.service

import io.reactivex.Observable

/**
 * Services which should run in background.
 */
interface ApplicationBackgroundService {
    /**
     * Subscribing to the returned stream is what starts the work.
     */
    fun run(): Observable<Unit>
}
