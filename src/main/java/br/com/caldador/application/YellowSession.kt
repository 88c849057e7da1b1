package br.com.caldador.application

import java.util.UUID

/**
 * One session per process: its id is sent with every request (X-Session-Id).
 */
class YellowSession private constructor() {
    val sessionId: String = UUID.randomUUID().toString()

    companion object {
        private val instance = YellowSession()

        @JvmStatic
        fun getInstance(): YellowSession = instance
    }
}
