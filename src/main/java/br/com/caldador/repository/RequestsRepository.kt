/*
 * Declares how Request objects are added, listed in full and removed.
 */
package br.com.caldador.repository

import br.com.caldador.model.Request

interface RequestsRepository {
    fun add(request: Request)
    fun listAll(): MutableList<Request>
    fun remove(request: Request)
}
