package br.com.caldador.ui.activities.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import androidx.core.app.ActivityCompat

import br.com.caldador.R
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.activities.canShowCamera
import br.com.caldador.ui.activities.showUnavailableCameraDialog

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.selrabex.base.BaseActivity

import javax.inject.Inject

/**
 * Reads a barcode of any format with the camera; the caller gets result code 0 with the text under
 * "Barcode". The "Configuration" extra sets the focus and the shortest text accepted.
 */
class BarcodeReaderActivity : BaseActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var locationServiceTask: LocationServiceTask

    private lateinit var configuration: BarcodeReaderConfiguration
    private var cameraSource: GoogleCameraSource? = null
    private var isSurfaceReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_reader)

        configuration = intent.getParcelableExtra("Configuration") ?: BarcodeReaderConfiguration.default
        findViewById<View>(R.id.closeButton).setOnClickListener { finish() }
        findViewById<SurfaceView>(R.id.cameraPreview).holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                isSurfaceReady = true
                startCamera()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                isSurfaceReady = false
                cameraSource?.stop()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        locationServiceTask.requestCurrentPosition()
        when {
            canShowCamera() -> startCamera()
            ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ->
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            else -> showUnavailableCameraDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        cameraSource?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION && !canShowCamera()) {
            showUnavailableCameraDialog()
        }
    }

    private fun startCamera() {
        if (!isSurfaceReady || !canShowCamera()) {
            return
        }
        val source = cameraSource ?: createCameraSource().also { cameraSource = it }
        try {
            source.start(findViewById<SurfaceView>(R.id.cameraPreview).holder)
        } catch (e: RuntimeException) {
            showUnavailableCameraDialog()
        }
    }

    private fun createCameraSource(): GoogleCameraSource {
        val detector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                if (barcodes.size() == 0) {
                    return
                }
                val value = barcodes.valueAt(0).rawValue ?: return
                if (value.length >= configuration.minDataLength) {
                    runOnUiThread { onBarcodeRead(value) }
                }
            }

            override fun release() {}
        })
        return GoogleCameraSource(detector, configuration.autoFocus)
    }

    private fun onBarcodeRead(value: String) {
        if (isFinishing) {
            return
        }
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("Barcode", value))
        finish()
    }

    companion object {
        private const val REQUEST_CAMERA_PERMISSION = 9003
    }
}
