/*
 * Declares a contract that yields a device fingerprint as a Maybe, which may complete without a
 * value.
 */
package com.selrabex.data.security

import com.selrabex.models.security.SecuritySessionID

import io.reactivex.Maybe

interface SecurityRepository {
  fun generateDeviceFingerPrint(): Maybe<SecuritySessionID>
}
