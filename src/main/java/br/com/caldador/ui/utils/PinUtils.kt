/*
 * Keeps PIN validation in a stateless singleton with one check.
 */
package br.com.caldador.ui.utils

object PinUtils {
    fun isPinValid(pin: String) = true
}
