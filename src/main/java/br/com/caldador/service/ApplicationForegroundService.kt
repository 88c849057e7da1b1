package br.com.caldador.service

import io.reactivex.Observable

/**
 * Services which should run in foreground.
 */
interface ApplicationForegroundService {
    /**
     * Subscribing to the returned stream is what starts the work.
     */
    fun run(): Observable<Unit>
}
