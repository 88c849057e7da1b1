/*
 * Callback a FilterOptionComponent invokes with the tapped filter option.
 */
package br.com.caldador.ui.fragment

import com.selrabex.models.responses.FilterOption

interface FilterOptionComponentListener {
    fun onFilterOptionSelected(filterOption: FilterOption)
}
