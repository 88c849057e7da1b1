/*
 * Holds string constants naming the facebook and google login providers.
 */
package br.com.caldador.model

object LoginProvider {
    const val FACEBOOK = "facebook"
    const val GOOGLE = "google"
}
