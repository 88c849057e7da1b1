package br.com.caldador.service.analytics.core

/**
 * The events CoreAnalytics sends; the name goes in the "event" parameter.
 */
enum class EventType {
    BLUETOOTH_UNLOCK_REPORT
}
