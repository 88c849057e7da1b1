package br.com.caldador.model

/**
 * How the end of a trip was learnt: from the server or from the lock itself.
 */
enum class LockMethod {
    NETWORK,
    BLUETOOTH
}
