/*
 * Records a code and whether it was typed rather than scanned.
 */
package com.selrabex.models

import com.selrabex.models.definitions.Model

data class ScannedCode(val raw: String, val manuallyTyped: Boolean) : Model {

    companion object {
        /**
         * A non-null scan always wins. Otherwise the fallback is marked as typed, and a null
         * fallback becomes an empty code.
         */
        fun from(scannedCode: String?, fallbackCode: String?): ScannedCode {
            return if (scannedCode != null) {
                scanned(scannedCode)
            } else {
                typed(fallbackCode ?: "")
            }
        }

        private fun scanned(raw: String): ScannedCode {
            return ScannedCode(
                raw = raw,
                manuallyTyped = false
            )
        }

        private fun typed(code: String): ScannedCode {
            return ScannedCode(
                raw = code,
                manuallyTyped = true
            )
        }
    }

    /**
     * Returns the text after the last slash, so "a/b/XY1" gives "XY1". A code with no slash is
     * returned whole.
     */
    val label: String
        get() = raw.split("/").lastOrNull().orEmpty()

}
