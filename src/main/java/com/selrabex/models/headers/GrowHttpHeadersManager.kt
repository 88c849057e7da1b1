/*
 * Keeps HTTP header values for the whole process in one singleton object. Callers store session,
 * auth, app, device and location values through the setters, and the getters return them for use
 * alongside the header-name constants. The session id, app version and version code are set once:
 * after the first value, later calls change nothing. The token setters ignore null, so a missing
 * value keeps the previous one. resetHeaders clears only the session and auth values, which lets a
 * new session id be stored afterward.
 */
package com.selrabex.models.headers

object GrowHttpHeadersManager {
    /** Constants */
    internal const val GROW_HEADER_AUTHORIZATION = "Authorization"
    internal const val GROW_HEADER_CONTENT_TYPE = "Content-Type"

    internal const val GROW_HEADER_X_APP_VERSION = "X-App-Version"
    internal const val GROW_HEADER_X_APP_BRAND = "X-App-Brand"

    internal const val GROW_HEADER_SESSION_ID = "X-Session-Id"
    internal const val GROW_HEADER_DEVICE_NAME = "X-Device-Name"
    internal const val GROW_HEADER_DEVICE_SDK = "X-Device-SDK"
    internal const val GROW_HEADER_ACCEPT = "Accept"
    internal const val GROW_HEADER_ACCEPT_LANGUAGE = "Accept-Language"
    internal const val GROW_HEADER_PLATFORM = "platform"
    internal const val GROW_HEADER_USER_AGENT = "User-Agent"

    internal const val GROW_HEADER_LATITUDE = "X-Latitude"
    internal const val GROW_HEADER_LONGITUDE = "X-Longitude"
    internal const val GROW_HEADER_ACCURACY = "X-Accuracy"
    internal const val GROW_HEADER_LOCATION_DATE = "X-Location-Date"
    internal const val GROW_HEADER_BLE_CONNECTION_DATE = "X-BLE-Connection-Date"

    internal const val GROW_HEADER_X_PAYMENTS_API_RERESH_TOKEN = "X-REFRESH-JWT"

    /**
     * Every value starts as null and lasts for the life of the process, because an object holds
     * it.
     */
    private var sessionId: String? = null
    private var refreshToken: String? = null
    private var appVersion: String? = null
    private var appBrand: String? = null
    private var appVersionCode: String? = null
    private var deviceName: String? = null
    private var deviceSdk: String? = null
    private var locationLatitude: Double? = null
    private var locationLongitude: Double? = null
    private var locationAccuracy: Float? = null
    private var language: String? = null
    private var locationDate: String? = null
    private var bluetoothConnectionDate: String? = null

    private var token: String? = null
    private var oldToken: String? = null
    private var paymentsApiAccessToken: String? = null

    /** Fields setup */

    fun setSessionId(newSessionId: String?) {
        // A non-null id is kept until resetHeaders runs; for example, setSessionId("a") followed
        // by setSessionId("b") leaves "a".
        if (sessionId == null && newSessionId != null){
            sessionId = newSessionId
        }
    }

    fun setAppLanguage(appLanguage: String) {
        language = appLanguage
    }

    fun setDeviceName(appDeviceName: String){
        deviceName = appDeviceName
    }

    fun setDeviceSdk(appDeviceSdk: String){
        deviceSdk = appDeviceSdk
    }

    fun setToken(newToken: String?){
        // Null is ignored, so passing null keeps the previous token rather than clearing it; only
        // resetHeaders clears it.
        if (newToken != null){
            token = newToken
        }
    }

    fun setRefreshToken(newToken: String?){
        if (newToken != null){
            refreshToken = newToken
        }
    }

    fun setPaymentsApiJwt(token: String?){
        if (token != null){
            paymentsApiAccessToken = token
        }
    }

    @Suppress("unused")
    fun setUserId(userId: String?){
        if (userId != null){
            oldToken = "token$userId"
        }
    }

    fun setAppVersion(appVersionName: String?){
        // The first non-null name is kept, and resetHeaders never clears it, so the version stays
        // fixed for the process.
        if(appVersion == null && appVersionName != null){
            appVersion = appVersionName
        }
    }

    fun setAppVersionCode(appVersion: Int){
        // The code is stored as text once; for example, 42 becomes "42", and a later call with 43
        // is ignored.
        if(appVersionCode == null ){
            appVersionCode =  appVersion.toString()
        }
    }

    fun setAppBrand(brand: String){
        appBrand = brand
    }

    fun setLocationLatitude(latitude: Double){
        locationLatitude = latitude
    }

    fun setLocationLongitude(longitude: Double){
        locationLongitude = longitude
    }

    fun setLocationAccuracy(accuracy: Float){
        locationAccuracy = accuracy
    }

    fun setLocationDate(date: String){
        locationDate = date
    }

    /**
     * Unlike the other location setters, this one accepts null, so the date can be cleared.
     */
    fun setBluetoothConnectionDate(date: String?){
        bluetoothConnectionDate = date
    }

    /**
     * Methods calls
     */

    fun getSessionIdHeader() = sessionId ?: ""

    /**
     * When unset, these string getters return an empty string rather than null, while the token,
     * version and brand getters return null.
     */
    fun getAppLanguage() = language ?: ""

    fun getTokenHeader() = token

    fun getRefreshTokenHeader() = refreshToken

    @Suppress("unused")
    fun getPayTokenHeader() = oldToken

    fun getAppVersionHeader() = appVersion

    fun getAppVersionCodeHeader() = appVersionCode

    fun getAppBrandHeader() = appBrand

    fun getDeviceName() = deviceName ?: ""

    fun getDeviceSdk() = deviceSdk ?: ""

    /**
     * Returns null when no latitude is set; otherwise it returns the decimal text of the Double,
     * so -23.5 gives "-23.5".
     */
    fun getLocationLatitude() = locationLatitude?.toString()

    fun getLocationLongitude() = locationLongitude.toString()

    fun getLocationAccuracy() = locationAccuracy.toString()

    fun getLocationDate() = locationDate ?: ""

    fun getBluetoothConnectionDate() = bluetoothConnectionDate

    fun getPaymentsApiJwt() = paymentsApiAccessToken

    /**
     * Clears the session and auth values only, so setSessionId accepts a new id afterward; the
     * app, device, location and payments JWT values remain.
     */
    fun resetHeaders(){
        sessionId = null
        token = null
        refreshToken = null
        oldToken = null
    }

    fun getContentTypeHeader(): String = "application/json"
}
