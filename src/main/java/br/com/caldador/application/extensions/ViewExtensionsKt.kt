/*
 * View helpers that apply sizes and paddings given in dp and render a view, or all of a
 * ScrollView's content, into an ARGB bitmap.
 */
package br.com.caldador.application.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ScrollView
import br.com.caldador.application.utils.SizeUtils
import br.com.caldador.model.Padding

/**
 * Returns the layout params as stored, in pixels, without converting back to dp.
 */
val View.size: ViewSize
	get() = ViewSize(layoutParams.width.toFloat(), layoutParams.height.toFloat())

/**
 * Converts each dimension to pixels before requesting a new layout.
 */
fun View.setSize(value: ViewSize) {
		layoutParams.width = SizeUtils.dp(value.width, resources)
		layoutParams.height = SizeUtils.dp(value.height, resources)
		requestLayout()
	}

fun View.setPadding(padding: Padding) {
	setPadding(SizeUtils.dp(padding.left, resources), SizeUtils.dp(padding.top, resources), SizeUtils.dp(padding.right, resources),
			SizeUtils.dp(padding.bottom, resources))
}

/**
 * An unlaid-out view is first measured with no constraints and laid out at its natural size so it
 * has dimensions to draw. The canvas isn't shifted, so padding crops the right and bottom edges.
 * Padding at or beyond the measured size makes createBitmap throw.
 */
fun View.asBitmap(padding: Padding = Padding.zero): Bitmap {
	if (height == 0) {
		measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
		layout(0, 0, measuredWidth, measuredHeight)
	}
	val bitmap = Bitmap.createBitmap((measuredWidth - padding.left - padding.right).toInt(),
			(measuredHeight - padding.top - padding.bottom).toInt(), Bitmap.Config.ARGB_8888)
	val canvas = Canvas(bitmap)
	draw(canvas)
	return bitmap
}

/**
 * Needs at least one child; its laid-out height sets the bitmap height.
 */
fun ScrollView.asBitmap(padding: Padding = Padding.zero): Bitmap {
	// The content's height, and the content drawn itself (the scroll view clips it to the
	// visible part), so the bitmap covers all of it.
	val bitmap = Bitmap.createBitmap((width - padding.left - padding.right).toInt(),
			(getChildAt(0).height - padding.top - padding.bottom).toInt(), Bitmap.Config.ARGB_8888)
	val canvas = Canvas(bitmap)
	getChildAt(0).draw(canvas)
	return bitmap
}
