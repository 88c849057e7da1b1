package br.com.caldador.application.utils

/**
 * The brands the code is shared by.
 */
enum class AppFlavor {
    GRIN,
    YELLOW
}
