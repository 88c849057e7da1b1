/*
 * Holds one location fix: timestamp, latitude, longitude and accuracy together.
 */
package br.com.caldador.service.api.requests

data class PositionRequest(val timestamp: Long, val lat: Double, val lng: Double, val accuracy: Float)
