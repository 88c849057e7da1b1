/*
 * Reads and writes a TextView's text together with its typeface, color and size as one
 * AttributedText value.
 */
package br.com.caldador.application.extensions

import android.util.TypedValue
import android.widget.TextView
import br.com.caldador.ui.AttributedText

/**
 * Builds a new snapshot on each read, so it is never null.
 */
val TextView.attributedText: AttributedText?
    get() = AttributedText(text, AttributedText.Attributes(typeface, currentTextColor, textSize))

/**
 * The color is resolved as a resource id. Null clears only the text and leaves the styling as it
 * was.
 */
fun TextView.setAttributedText(value: AttributedText?) {
        if (value != null) {
            text = value.text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, value.attributes.size)
            setTextColor(resources.getColor(value.attributes.color))
            typeface = value.attributes.typeface
            paintFlags = value.attributes.paintFlags
        } else {
            text = null
        }
    }
