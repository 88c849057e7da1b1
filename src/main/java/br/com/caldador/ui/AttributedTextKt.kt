/*
 * String extensions wrap text in AttributedText with preset styles that differ only in default
 * typeface, color resource and size, with paint flags starting at 0. Two properties then add a
 * paint flag to an already built value. Because the flags are ORed into the shared Attributes,
 * chaining both sets strike-through and underline together.
 */
@file:JvmName("AttributedTextKt")

package br.com.caldador.ui

import android.graphics.Paint
import android.graphics.Typeface
import androidx.annotation.ColorRes
import br.com.caldador.R

/**
 * Default size 8 is the smallest here, against 14 for subtitle and discount and 18 for title.
 */
public fun String.headline(typeface: Typeface = Typeface.DEFAULT_BOLD,
                    @ColorRes color: Int = R.color.actionTitle,
                    size: Float = 8F) : AttributedText {
  return AttributedText(this,
      AttributedText.Attributes(
          typeface = typeface,
          color = color,
          size = size
      )
  )
}

public fun String.title(typeface: Typeface = Typeface.DEFAULT_BOLD,
                 @ColorRes color: Int = R.color.title,
                 size: Float = 18F) : AttributedText {
  return AttributedText(this,
      AttributedText.Attributes(
          typeface = typeface,
          color = color,
          size = size
      )
  )
}

public fun String.subtitle(typeface: Typeface = Typeface.DEFAULT,
                    @ColorRes color: Int = R.color.subtitle,
                    size: Float = 14F) : AttributedText {
  return AttributedText(this,
      AttributedText.Attributes(
          typeface = typeface,
          color = color,
          size = size
      )
  )
}

/**
 * Same defaults as subtitle apart from the color resource.
 */
public fun String.discount(typeface: Typeface = Typeface.DEFAULT,
                    @ColorRes color: Int = R.color.discount,
                    size: Float = 14F) : AttributedText {
  return AttributedText(this,
      AttributedText.Attributes(
          typeface = typeface,
          color = color,
          size = size
      )
  )
}

/**
 * Reuses the receiver's Attributes object, so the receiver itself also gains the flag.
 */
public val AttributedText.strikedThrough : AttributedText get() {
  return AttributedText(this.text, this.attributes.withPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG))
}

public val AttributedText.underlined : AttributedText get() {
  return AttributedText(this.text, this.attributes.withPaintFlags(Paint.UNDERLINE_TEXT_FLAG))
}
