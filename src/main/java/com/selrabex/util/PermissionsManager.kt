/*
 * Checks and requests the runtime coarse and fine location permissions as a pair. The permission
 * is treated as granted only when both are held, and the rationale is shown only when both ask for
 * one. The two showLocationPermissionsDialog overloads request both permissions together when
 * either is missing. The result goes to that fragment's or activity's onRequestPermissionsResult
 * with the caller's request code. Only the activity overload records in UserPreferences that a
 * request was made. It does so before the API-level check, so the flag is set even on devices
 * below API 23, where nothing is shown.
 */
package com.selrabex.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.selrabex.domain.preferences.UserPreferences

import javax.inject.Inject

class PermissionsManager @Inject constructor(
    private val context: Context,
    private val userPreferences: UserPreferences
) {

    companion object {
        /**
         * Declared as a var with a private setter, so it is read-only outside the class; the
         * dialog methods take their code as a parameter rather than reading this value.
         */
        var LOCATION_PERMISSION_REQUEST_CODE = 154
            private set

        /**
         * A static helper that needs no instance; it returns true only for PERMISSION_GRANTED.
         */
        fun isPermissionGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
    }

    fun isLocationPermissionGranted(): Boolean {
        val coarseLocation = isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fineLocation = isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
        return coarseLocation && fineLocation
    }

    /**
     * Returns false unless both permissions want a rationale; this covers the state before the
     * first request and the state after a "don't ask again" denial.
     */
    fun shouldExplainLocationPermission(activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) && ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

    fun showLocationPermissionsDialog(fragment: Fragment, requestCode: Int) {
        // Runtime permissions only exist from API 23 on
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        val fineLocationPermissionCheck = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationPermissionCheck = ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Both permissions are requested even when only one is missing; when both are held, no
        // dialog appears and no result callback follows.
        if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED ||
            coarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED
        ) {
            fragment.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                requestCode
            )
        }
    }

    fun showLocationPermissionsDialog(activity: Activity, requestCode: Int) {
        // Set before the version check, so it is recorded even when no dialog can be shown.
        userPreferences.putLocationPermissionBeenRequested(true)
        // Runtime permissions only exist from API 23 on
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        val fineLocationPermissionCheck = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val coarseLocationPermissionCheck = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if (fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED ||
            coarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                requestCode
            )
        }
    }

}
