package br.com.caldador.ui.activities.barcode

import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import java.nio.ByteBuffer
import java.util.concurrent.Executors

/**
 * The back camera feeding its preview frames to a vision detector, with the flash mode the vision
 * library's own camera source doesn't offer. Frames are detected one at a time off the main thread;
 * frames that arrive meanwhile are dropped.
 */
@Suppress("DEPRECATION")
class GoogleCameraSource(private val detector: Detector<*>,
                         private val autoFocus: Boolean) {

    private var camera: Camera? = null
    private val executor = Executors.newSingleThreadExecutor()
    @Volatile
    private var isDetecting = false

    fun start(holder: SurfaceHolder) {
        if (camera != null) {
            return
        }
        val camera = Camera.open() ?: return
        try {
        val parameters = camera.parameters
        if (autoFocus && parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        parameters.previewFormat = ImageFormat.NV21
        camera.parameters = parameters
        val size = parameters.previewSize
        camera.setPreviewDisplay(holder)
        camera.setPreviewCallback { data, _ ->
            if (!isDetecting && data != null) {
                isDetecting = true
                executor.execute {
                    try {
                        detector.receiveFrame(Frame.Builder()
                                .setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                                .setRotation(Frame.ROTATION_90)
                                .build())
                    } finally {
                        isDetecting = false
                    }
                }
            }
        }
        camera.startPreview()
        } catch (e: Exception) {
            camera.release()
            throw e
        }
        this.camera = camera
    }

    /**
     * mode is one of Camera.Parameters' flash modes, e.g. "off" or "torch". Without a running camera
     * nothing happens.
     */
    fun setFlashMode(mode: String) {
        val camera = camera ?: return
        val parameters = camera.parameters
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            camera.parameters = parameters
        }
    }

    fun stop() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    fun release() {
        stop()
        executor.shutdown()
        detector.release()
    }
}
