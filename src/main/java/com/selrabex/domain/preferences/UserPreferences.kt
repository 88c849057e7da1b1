/*
 * Reads and writes per-user settings through a KeyValueRepository. Each value has a typed getter
 * and a matching put method that share one string key constant. Boolean reads fall back to a
 * default when nothing is stored: false in every case except the Segment identify flag, which
 * defaults to true. Every set call passes the value first and the key second. The installed-apps
 * pair relies on both methods formatting today's date with the same pattern.
 */
package com.selrabex.domain.preferences

import com.selrabex.data.repository.KeyValueRepository
import com.selrabex.models.GrinUserCredentials
import com.selrabex.models.auth.ApiToken

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class UserPreferences @Inject constructor(private val keyValueRepository: KeyValueRepository) {

  fun grinToken(): String? {
    // Uses a literal key rather than one of the file's constants, and yields null when no
    // credentials are stored or their token is null.
    val credentials = keyValueRepository
        .get("user_credential", GrinUserCredentials::class.java)
    return credentials?.token
  }

  fun shouldLogInstalledApps(): Boolean {
    val lastLoggedAt = keyValueRepository
        .get(USER_PREFERENCES_INSTALLED_APPS_LOGGED_DATE, String::class.java)
    // The comparison is by formatted string, so logging becomes due again once the device's
    // calendar day changes.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    // Elvis binds tighter than ||. A missing value gives false on the left but then differs from
    // today's string, so the method returns true. An empty value returns true. A value written by
    // putLogInstalledAppsDate earlier the same day matches and returns false.
    return lastLoggedAt?.isEmpty() ?: false ||
        dateFormat.format(Date()) != lastLoggedAt
  }

  fun putLogInstalledAppsDate() {
    // This must use the same pattern as shouldLogInstalledApps; otherwise the stored string never
    // equals today's and logging is due on every check.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    val formattedDate = dateFormat.format(Date())
    keyValueRepository.set(
        formattedDate,
        USER_PREFERENCES_INSTALLED_APPS_LOGGED_DATE
    )
  }

  fun hasLocationPermissionBeenRequested(): Boolean {
    return keyValueRepository.get(
        USER_PREFERENCES_HAS_LOCATION_PERMISSION_BEEN_REQUESTED,
        Boolean::class.java
    ) ?: false
  }

  fun putLocationPermissionBeenRequested(value: Boolean) {
    keyValueRepository.set(
        value,
        USER_PREFERENCES_HAS_LOCATION_PERMISSION_BEEN_REQUESTED
    )
  }

  fun shouldDismissRateDialogForever(): Boolean {
    return keyValueRepository.get(
        USER_PREFERENCES_SHOULD_DISMISS_RATE_DIALOG_FOREVER,
        Boolean::class.java
    ) ?: false
  }

  fun putDismissRateDialogForever(value: Boolean) {
    keyValueRepository.set(
        value,
        USER_PREFERENCES_SHOULD_DISMISS_RATE_DIALOG_FOREVER
    )
  }

  /**
   * Returns the stored value; a missing key is considered as "true".
   */
  fun shouldIdentifyWithinSegmentSdk(): Boolean =
    keyValueRepository.get(
      USER_PREFERENCES_SHOULD_IDENTIFY_WITHIN_SEGMENT_SDK,
      Boolean::class.java
    ) ?: true

  fun putIdentifyUserWithinSegmentSdk(value: Boolean) {
    keyValueRepository.set(
        value,
        USER_PREFERENCES_SHOULD_IDENTIFY_WITHIN_SEGMENT_SDK
    )
  }

  /**
   * Key missing is considered as "false".
   */
  fun isUserPartOfWalletAutoRefillExperiment(): Boolean =
      keyValueRepository.get(
          USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_ENABLED,
          Boolean::class.java
      ) ?: false

  fun putUserIsPartOfWalletAutoRefillExperiment(enabled: Boolean) {
    keyValueRepository.set(
        enabled,
        USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_ENABLED
    )
  }

  fun isAutoRefillExperimentConfigured(): Boolean {
    return keyValueRepository.get(
        USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_CONFIGURED,
        Boolean::class.java
    ) ?: false
  }

  /**
   * Writes only true; no method here writes false for this key or for the reconfigured one.
   */
  fun putAutoRefillExperimentConfigured() {
    keyValueRepository.set(
        true,
        USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_CONFIGURED
    )
  }

  fun isAutoRefillExperimentReconfigured(): Boolean {
    return keyValueRepository.get(
        USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_RECONFIGURED,
        Boolean::class.java
    ) ?: false
  }

  fun putAutoRefillExperimentReconfigured() {
    keyValueRepository.set(
        true,
        USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_RECONFIGURED
    )
  }

  /**
   * The caller picks the key, which shares the store with the constants below and so needs to
   * differ from them; returns null when absent.
   */
  fun getReferralDynamicLink(key: String): String? {
    return keyValueRepository.get(
        key,
        String::class.java
    )
  }

  fun putReferralDynamicLink(
    key: String,
    value: String
  ) {
    keyValueRepository.set(value, key)
  }

  /**
   * Stored and read by class rather than by a string key; putApiToken uses the same class
   * argument.
   */
  fun getApiToken(): ApiToken? {
    return keyValueRepository.get(ApiToken::class.java)
  }

  fun putApiToken(apiToken: ApiToken) {
    keyValueRepository.set(apiToken, ApiToken::class.java)
  }

  fun clear() {
    keyValueRepository.clear()
  }

}

const val USER_PREFERENCES_HAS_LOCATION_PERMISSION_BEEN_REQUESTED =
  "user_preferences_has_location_permission_been_requested"
const val USER_PREFERENCES_INSTALLED_APPS_LOGGED_DATE =
  "user_preferences_installed_apps_logged_date"
const val USER_PREFERENCES_SHOULD_DISMISS_RATE_DIALOG_FOREVER =
  "user_preferences_should_dismiss_rate_dialog_forever"
const val USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_ENABLED =
  "user_preferences_wallet_auto_refill_experiment_enabled"
const val USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_CONFIGURED =
  "user_preferences_wallet_auto_refill_experiment_configured"
const val USER_PREFERENCES_WALLET_AUTO_REFILL_EXPERIMENT_RECONFIGURED =
  "user_preferences_wallet_auto_refill_experiment_reconfigured"
const val USER_PREFERENCES_SHOULD_IDENTIFY_WITHIN_SEGMENT_SDK =
  "user_preferences_should_identify_within_segment_sdk"
