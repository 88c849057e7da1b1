/*
 * Serializes any Model to JSON through the app's shared Gson instance.
 */
package br.com.caldador.model

import br.com.caldador.application.utils.GsonInstanceHolder
import com.selrabex.models.definitions.Model

fun Model.asJson(): String = GsonInstanceHolder.getInstance().toJson(this)
