package br.com.caldador.service.analytics.core

/**
 * Events sent to the trip stats endpoint; the name is the "event" value.
 */
enum class EventType {
    BLUETOOTH_UNLOCK_REPORT
}
