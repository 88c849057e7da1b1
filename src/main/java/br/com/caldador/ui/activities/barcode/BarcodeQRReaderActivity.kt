package br.com.caldador.ui.activities.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton

import androidx.core.app.ActivityCompat

import br.com.caldador.R
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.service.tasks.LocationServiceTask
import br.com.caldador.ui.activities.canShowCamera
import br.com.caldador.ui.activities.showUnavailableCameraDialog
import br.com.caldador.ui.presenters.BarcodePresenter
import br.com.caldador.ui.utils.AlphaNumericInputFilter

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.selrabex.base.BaseActivity

import javax.inject.Inject

/**
 * Reads the vehicle's QR code with the camera, or takes the code typed in the fallback field. The
 * caller gets result code 0 with the scanned text under "Barcode" or the typed one under
 * "BarcodeNumber".
 */
class BarcodeQRReaderActivity : BaseActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var locationServiceTask: LocationServiceTask

    private lateinit var presenter: BarcodePresenter
    private lateinit var configuration: BarcodeReaderConfiguration
    private var cameraSource: GoogleCameraSource? = null
    private var isSurfaceReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_qr_reader)

        configuration = intent.getParcelableExtra("Configuration") ?: BarcodeReaderConfiguration.default
        presenter = BarcodePresenter(this)

        val fallbackContainer = findViewById<View>(R.id.fallbackContainer)
        val fallbackCode = findViewById<EditText>(R.id.fallbackCode)
        fallbackCode.filters = arrayOf(AlphaNumericInputFilter())
        findViewById<View>(R.id.typeCodeButton).setOnClickListener(presenter.onOpenFallbackContainer(fallbackContainer))
        findViewById<View>(R.id.closeFallbackButton).setOnClickListener(presenter.onCloseFallbackContainer(fallbackContainer))
        findViewById<Button>(R.id.fallbackUnlockButton).setOnClickListener {
            val code = fallbackCode.text.toString()
            if (code.length >= configuration.minDataLength && code.isNotEmpty()) {
                presenter.onUnlockClick(code)
            }
        }
        findViewById<View>(R.id.closeButton).setOnClickListener { finish() }

        val controlsVisibility = if (configuration.controlsHidden) View.GONE else View.VISIBLE
        findViewById<View>(R.id.flashButton).visibility = controlsVisibility
        findViewById<View>(R.id.toggleFlashText).visibility = controlsVisibility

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
        // The unlock that follows sends the position, so a fresh one is asked for now.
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
            return
        }
        findViewById<ImageButton>(R.id.flashButton).setOnClickListener(presenter.onFlashButtonClick(source))
        if (configuration.useFlash && presenter.shouldTurnOnFlashAtNight()) {
            source.setFlashMode("torch")
        }
    }

    private fun createCameraSource(): GoogleCameraSource {
        val barcodeDetector = BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build()
        val boxDetector = BoxDetector(barcodeDetector, findViewById(R.id.scanBox))
        boxDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                if (barcodes.size() == 0) {
                    return
                }
                val value = barcodes.valueAt(0).rawValue ?: return
                if (value.length < configuration.minDataLength) {
                    return
                }
                runOnUiThread { onBarcodeRead(value) }
            }

            override fun release() {}
        })
        return GoogleCameraSource(boxDetector, configuration.autoFocus)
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
