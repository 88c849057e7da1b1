/*
 * An input filter that keeps only the letters and digits of the inserted text.
 */
package br.com.caldador.ui.utils

import android.text.InputFilter
import android.text.Spanned

class AlphaNumericInputFilter: InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val stringBuilder = StringBuilder()
        // Only the inserted range from start until end is scanned; dest and the existing text are
        // not read.
        for(i in start until end){
            val char = source[i]
            if(Character.isLetterOrDigit(char)){
                stringBuilder.append(char)
            }
        }
        // null accepts the input unchanged
        return if(stringBuilder.length == end - start) null else stringBuilder.toString()
    }
}
