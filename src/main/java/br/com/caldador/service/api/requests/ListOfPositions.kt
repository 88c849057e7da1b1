/*
 * Groups PositionRequest values into one object whose single field holds the list.
 */
package br.com.caldador.service.api.requests

data class ListOfPositions(val positions: List<PositionRequest>)
