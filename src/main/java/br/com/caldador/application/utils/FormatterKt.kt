/*
 * Applies a metric-affecting span across a whole SpannableString, inclusive at the start and
 * exclusive at the end.
 */
@file:JvmName("FormatterKt")

package br.com.caldador.application.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.MetricAffectingSpan

internal fun SpannableString.setSpan(what: MetricAffectingSpan) {
    setSpan(what, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}
