/*
 * Activity extensions that build and show AlertDialogs for camera, location and Bluetooth
 * problems, plus generic OK and confirmation prompts. Two builder helpers add the shared buttons.
 * One is an OK button that runs a handler, and the other is a neutral button that opens a system
 * settings screen and then dismisses the dialog. Each helper returns the same builder, so calls
 * chain before show().
 */
package br.com.caldador.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import br.com.caldador.R

/**
 * Uses the default settings key, so the neutral button opens this app's details screen in system
 * settings.
 */
fun Activity.showUnavailableCameraDialog() {
    AlertDialog.Builder(this)
            .setTitle(R.string.common_alert_error_camera_unavailable_title)
            .setMessage(R.string.common_alert_error_camera_unavailable_message)
            .setCancelable(false)
            .setOkButton()
            .setSettingsButton(this)
            .show()
}

/**
 * The handler is noinline because it is passed on to setOkButton rather than called here. The
 * dialog is not cancelable, so it closes only through that handler, whose default just dismisses
 * it.
 */
inline fun Activity.showOkAlert(title: String, message: String, noinline handler: (DialogInterface) -> Unit = { it.dismiss() }) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setOkButton(handler)
            .show()
}

inline fun Activity.showConfirmationAlert(
    title: String,
    message: String,
    noinline positiveHandler: (DialogInterface) -> Unit = { it.dismiss() },
    noinline negativeHandler: (DialogInterface) -> Unit = { it.dismiss() }
) {
    // Unlike the other alerts here, this one is cancelable. The back key closes it without running
    // either handler.
    AlertDialog.Builder(this).setTitle(title)
        .setMessage(message)
        .setCancelable(true)
        .setPositiveButton(R.string.common_alert_action_ok) { dialog, which -> positiveHandler(dialog) }
        .setNegativeButton(android.R.string.cancel) { dialog, which -> negativeHandler(dialog) }
        .show()
}

fun Activity.showNoLocationAlert() {
    AlertDialog.Builder(this)
            .setTitle(R.string.common_alert_error_no_location_title)
            .setMessage(R.string.common_alert_error_no_location_message)
            .setCancelable(false)
            .setOkButton()
            .setSettingsButton(this, Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            .show()
}

fun Activity.showNoBluetoothAlert() {
    AlertDialog.Builder(this)
            .setTitle(R.string.unlock_error_bluetooth_support)
            .setMessage(R.string.unlock_error_bluetooth_unavailable_description)
            .setCancelable(false)
            .setOkButton()
            .setSettingsButton(this, Settings.ACTION_BLUETOOTH_SETTINGS)
            .show()
}

fun AlertDialog.Builder.setOkButton(handler: (DialogInterface) -> Unit = { it.dismiss() }): AlertDialog.Builder {
    this.setPositiveButton(R.string.common_alert_action_ok) { dialog, _ -> handler(dialog) }
    return this
}

/**
 * The key is a Settings intent action. Only the app-details action gets a package URI, since that
 * screen must be told which app to show.
 */
fun AlertDialog.Builder.setSettingsButton(activity: Activity, key: String = Settings.ACTION_APPLICATION_DETAILS_SETTINGS): AlertDialog.Builder {
    this.setNeutralButton(R.string.common_alert_action_settings) { di, which ->
        val intent = Intent(key)
        if (key == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
            intent.data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
        // Dismisses the dialog after starting settings, so it is gone when the user returns.
        di.dismiss()
    }
    return this
}
