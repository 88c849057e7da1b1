/*
 * Wraps a value so reactive extension functions can be attached to it.
 */
package br.com.caldador.application.extensions.rx

data class Reactive<out T>(val value: T)
