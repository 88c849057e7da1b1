package br.com.caldador.model.enum_

/**
 * Last path segments of dynamic links that open a screen, upper-cased.
 */
enum class DeepLinkPath {
    WALLET
}
