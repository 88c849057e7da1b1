/*
 * Activity extensions whose only public entry reports true only when the CAMERA permission is
 * granted and the device declares a camera feature; with &&, the feature check runs only after the
 * permission passes.
 */
package br.com.caldador.ui.activities

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

fun Activity.canShowCamera(): Boolean {
    return isCameraPermissionGranted() && isCameraDeviceAvailable()
}

private fun Activity.isCameraPermissionGranted(): Boolean {
    return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}

private fun Activity.isCameraDeviceAvailable(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
}
