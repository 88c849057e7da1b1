/*
 * Drives the barcode/QR reader screen's controls. It tracks whether the camera torch is on,
 * switches it through GoogleCameraSource, and keeps the flash button's icon and label matching
 * that state. It also slides a manual-code fallback panel in and out, and hands a typed code back
 * to the calling activity. The flash flag is state shared by these methods:
 * shouldTurnOnFlashAtNight sets it from the clock, and the click listener flips it, with both
 * refreshing the views afterwards.
 */
package br.com.caldador.ui.presenters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import br.com.caldador.R
import br.com.caldador.ui.activities.barcode.BarcodeQRReaderActivity
import br.com.caldador.ui.activities.barcode.GoogleCameraSource
import br.com.caldador.ui.utils.InputUtils

import java.util.Calendar

class BarcodePresenter(private val context: BarcodeQRReaderActivity) {
    /**
     * Mirrors the torch mode last set here and is never read back from the camera; toggleFlashText
     * and the flash click listener both branch on it.
     */
    private var cameraFlashIsOn: Boolean = false

    /**
     * Returns the code under the extra key BarcodeNumber with result code RESULT_CANCELED, then
     * closes the reader activity.
     */
    fun onUnlockClick(code: String) {
        Intent().apply {
            putExtra("BarcodeNumber", code)
            context.setResult(Activity.RESULT_CANCELED, this)
        }
        context.finish()
    }

    /**
     * Hours 18–23 and 0–6 count as night, so at 06:59 (hour 6) the flag turns on and at 07:00
     * (hour 7) it turns off; the views are updated before the flag is returned.
     */
    fun shouldTurnOnFlashAtNight(): Boolean {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        cameraFlashIsOn = (hour in 18..23 || hour in 0..6)
        toggleFlashText()
        return cameraFlashIsOn
    }

    /**
     * Each click switches to "off" or "torch" according to the current flag, stores the new state,
     * then updates the icon and label.
     */
    fun onFlashButtonClick(cameraSource: GoogleCameraSource) = View.OnClickListener {
        when (cameraFlashIsOn) {
            true -> {
                cameraSource.setFlashMode("off")
                cameraFlashIsOn = false
            }
            else -> {
                cameraSource.setFlashMode("torch")
                cameraFlashIsOn = true
            }
        }
        toggleFlashText()
    }

    fun onCloseFallbackContainer(fallbackContainer: View) = View.OnClickListener {
        // Dismisses the keyboard for the fallback code field before the slide-down starts, then
        // marks the panel INVISIBLE.
        InputUtils.dismissKeyboard(context as Context, context.findViewById<EditText>(R.id.fallbackCode))
        val slideDown = AnimationUtils.loadAnimation(context, R.anim.bottom_down)
        fallbackContainer.startAnimation(slideDown)
        fallbackContainer.visibility = View.INVISIBLE
    }

    fun onOpenFallbackContainer(fallbackContainer: View) = View.OnClickListener {
        val slideUp = AnimationUtils.loadAnimation(context, R.anim.bottom_up)
        fallbackContainer.startAnimation(slideUp)
        fallbackContainer.visibility = View.VISIBLE
    }

    private fun toggleFlashText() {
        when (cameraFlashIsOn) {
            true -> {
                context.findViewById<ImageButton>(R.id.flashButton).setImageResource(R.drawable.vd_ic_flashlight_on)
                context.findViewById<TextView>(R.id.toggleFlashText).setText(R.string.unlock_control_flash_turn_off)
            }
            else -> {
                context.findViewById<ImageButton>(R.id.flashButton).setImageResource(R.drawable.vd_ic_flashlight_off)
                context.findViewById<TextView>(R.id.toggleFlashText).setText(R.string.unlock_control_flash_turn_on)
            }
        }
    }
}
