/*
 * Typed accessors over Firebase Remote Config, each reading one key through its constant and
 * converting it to the type callers use. isUserEligible buckets a user by the last character of a
 * token against a configured fraction, and locationConfiguration uses that result to choose
 * between the high-priority and default location request settings. Long values returned as Int are
 * narrowed with toInt.
 */
package br.com.caldador.application.extensions

import br.com.caldador.service.tasks.LocationRequestConfiguration

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

private const val USES_NTP_KEY = "uses_ntp"
private const val NTP_POOL_HOST_KEY = "ntp_pool_host"
private const val NTP_ROOT_DELAY = "ntp_root_delay"
private const val NTP_RETRY_COUNT = "ntp_retry_count"
private const val INITIAL_LOCATION_TIMEOUT_KEY = "initial_location_timeout"
private const val GPS_HIGH_ACCURACY_PERCENTAGE_KEY = "gps_high_accuracy_percentage"
private const val SHOW_WALLET_BALANCE = "show_wallet_balance"
private const val BLE_GET_VITALS_TIMEOUT = "ble_get_vitals_timeout"
private const val BLE_LOCK_COMMAND_PERIOD = "ble_lock_command_period"
private const val POINTS_OF_INTERESTS_RADIUS = "points_of_interests_radius"
private const val SHOW_PARKING_ON_MAP = "show_parking_on_map"
private const val SHOW_PARKING_DURING_RIDE = "show_parking_during_ride"
private const val RESET_FIREBASE_INSTANCE = "android_reset_firebase_instance"
private const val PAY_PAYMENT_MODEL_EXPERIMENT = "pay_payment_model_experiment"
private const val PAY_TOKEN_RETRY_INTENTS = "pay_token_retry_intents"
private const val YELLOW_MIGRATION_WALL = "yellow_migration_wall"

/**
 * Passes when (hexValue of the token's last character + 1) / 16 is at most the configured double;
 * a hexValue of 3 gives 0.25, so a setting of 0.25 or more admits it. A null token is never
 * eligible, and an empty one makes last() throw.
 */
fun FirebaseRemoteConfig.isUserEligible(optionalToken: String?, key: String): Boolean {
    return optionalToken?.run {
        val lastToken = optionalToken.last()
        val conditional = getDouble(key)
        (lastToken.hexValue + 1) / 16f <= conditional
    } ?: false
}

/**
 * Read as a double and narrowed to Float.
 */
fun FirebaseRemoteConfig.rootDelay(): Float = getDouble(NTP_ROOT_DELAY).toFloat()

fun FirebaseRemoteConfig.ntpRetryCount(): Int = getLong(NTP_RETRY_COUNT).toInt()

fun FirebaseRemoteConfig.usesNtp(): Boolean = getBoolean(USES_NTP_KEY)

fun FirebaseRemoteConfig.ntpPoolHost(): String = getString(NTP_POOL_HOST_KEY)

fun FirebaseRemoteConfig.initialLocationTimeout(): Long = getLong(INITIAL_LOCATION_TIMEOUT_KEY)

fun FirebaseRemoteConfig.showWalletBalance(): Boolean = getBoolean(SHOW_WALLET_BALANCE)

fun FirebaseRemoteConfig.bleVitalsTimeout(): Long = getLong(BLE_GET_VITALS_TIMEOUT)

fun FirebaseRemoteConfig.bleLockCommandPeriod(): Long = getLong(BLE_LOCK_COMMAND_PERIOD)

fun FirebaseRemoteConfig.showParkingStationsOnMap(): Boolean = getBoolean(SHOW_PARKING_ON_MAP)

fun FirebaseRemoteConfig.showParkingStationsDuringRide(): Boolean = getBoolean(SHOW_PARKING_DURING_RIDE)

fun FirebaseRemoteConfig.pointsOfInterestRadius(): Int = getLong(POINTS_OF_INTERESTS_RADIUS).toInt()

/**
 * The GPS_HIGH_ACCURACY_PERCENTAGE_KEY fraction serves as the eligibility threshold.
 */
fun FirebaseRemoteConfig.locationConfiguration(optionalToken: String?) =
    if (isUserEligible(optionalToken, GPS_HIGH_ACCURACY_PERCENTAGE_KEY)) {
        LocationRequestConfiguration.highPriority()
    } else LocationRequestConfiguration.default()

fun FirebaseRemoteConfig.resetFirebaseInstance(): Long = getLong(RESET_FIREBASE_INSTANCE)

fun FirebaseRemoteConfig.getAutoRefillExperimentGroup(): String =
    getString(PAY_PAYMENT_MODEL_EXPERIMENT)

/**
 * The Long is narrowed to Int, so values outside Int range wrap.
 */
fun FirebaseRemoteConfig.growPayTokenRetryIntents(): Int = getLong(PAY_TOKEN_RETRY_INTENTS).toInt()

fun FirebaseRemoteConfig.showYellowMigrationWall(): Boolean = getBoolean(YELLOW_MIGRATION_WALL)
