package br.com.caldador.model

/**
 * An app update announced through remote config; action "STORE" leads to the store.
 */
data class Update(val block: Boolean, val message: String, val action: String, val buttonText: String) {
    val hasUpdate: Boolean
        get() = message.isNotEmpty()
}
