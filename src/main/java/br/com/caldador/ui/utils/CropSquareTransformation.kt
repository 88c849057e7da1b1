package br.com.caldador.ui.utils

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Crops the centre square of the image, so it fills a square view without distortion.
 */
class CropSquareTransformation(context: Context) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val result = Bitmap.createBitmap(source, x, y, size, size)
        if (result != source) {
            source.recycle()
        }
        return result
    }

    override fun key() = "square()"
}
