package br.com.caldador.ui.fragment

/**
 * Declaration order is the priority order: a dialog of higher priority is not replaced by a lower one.
 */
enum class DialogPriority {
    low, high, maximum
}
