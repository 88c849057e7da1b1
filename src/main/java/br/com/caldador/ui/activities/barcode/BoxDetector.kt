/*
 * Wraps a BarcodeDetector so that only a centred region of each camera frame is scanned. The
 * region's size comes from the given view, with the view's height used as the crop width and its
 * width as the crop height. The crop is made through a JPEG round trip, and the result goes to the
 * wrapped detector. Focus and operational checks pass straight to the wrapped detector.
 */
package br.com.caldador.ui.activities.barcode

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.SparseArray
import android.view.View
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.io.ByteArrayOutputStream

class BoxDetector(private val detector: BarcodeDetector, private val view: View) : Detector<Barcode>() {

    override fun detect(frame: Frame): SparseArray<Barcode> {
        val width = frame.metadata.width
        val height = frame.metadata.height
        // For example, a 1280x720 frame with a view 400 wide and 300 tall gives left 490, right
        // 790, top 160 and bottom 560: a 300x400 box around the frame centre.
        val right = width / 2 + view.height / 2
        val left = width / 2 - view.height / 2
        val top = height / 2 - view.width / 2
        val bottom = height / 2 + view.width / 2
        // The frame's grayscale buffer is read as NV21 so that YuvImage can crop and compress it.
        val yuvImage = YuvImage(frame.grayscaleImageData.array(), ImageFormat.NV21, width, height, null)
        val baos = ByteArrayOutputStream()
        // Only the Rect area is encoded, at quality 100. Decoding the JPEG then gives a bitmap of
        // just the cropped region.
        yuvImage.compressToJpeg(Rect(left, top, right, bottom), 100, baos)
        val jpegArray = baos.toByteArray()
        val bmp = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.size)
        // The original rotation is copied so the wrapped detector reads the cropped bitmap the
        // same way it would read the full frame.
        val croppedFrame = Frame.Builder().setBitmap(bmp).setRotation(frame.metadata.rotation).build()

        return detector.detect(croppedFrame)
    }

    override fun isOperational(): Boolean {
        return detector.isOperational
    }

    override fun setFocus(id: Int): Boolean {
        return detector.setFocus(id)
    }
}
