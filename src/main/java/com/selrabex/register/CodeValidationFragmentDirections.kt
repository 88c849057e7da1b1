/*
 * Supplies the one navigation action from the code-validation screen to the document-validation
 * screen, which passes no arguments.
 */
package com.selrabex.register

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.caldador.R

class CodeValidationFragmentDirections private constructor() {
    companion object {
        fun actionCodeValidationFragmentToDocumentValidationFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_codeValidationFragment_to_documentValidationFragment)
    }
}
