/*
 * Picasso helper that leaves the request unchanged when no placeholder is given.
 */
package br.com.caldador.application.extensions

import com.squareup.picasso.RequestCreator

fun RequestCreator.optionalPlaceholder(resourceId: Int?): RequestCreator {
    return resourceId?.let { placeholder(it) } ?: this
}
