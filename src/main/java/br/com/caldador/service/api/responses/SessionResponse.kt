/*
 * Holds one session reply as read-only fields: a status, wallet data, an optional post action,
 * messages keyed by string, optional timing values, menu items, a Bluetooth setting string and
 * seventeen URLs. Two constructors fill the same fields. The first takes every URL ready-made. The
 * second derives each URL from an optional Gson links object. Each field is assigned exactly once,
 * in whichever constructor runs.
 */
package br.com.caldador.service.api.responses

import br.com.caldador.model.MenuItem
import com.google.gson.JsonObject
import com.selrabex.models.receipt.PostAction

class SessionResponse {

    /**
     * Free-form status string; nothing in this class limits it to the companion constants.
     */
    val status: String
    val walletResponse: WalletResponse
    /**
     * Null when the reply carries no post action; both constructors pass it through unchanged.
     */
    val postAction: PostAction?
    val messages: Map<String, Message>
    val timeConfiguration: TimeConfiguration?
    val menuItems: List<MenuItem>
    val bluetoothImplementation: String
    /**
     * The URL fields are non-null. When they are built from links, an absent entry becomes an
     * empty string, so callers should test for emptiness rather than null.
     */
    val tripsUrl: String
    val profileUrl: String
    val reportsUrl: String
    val issueReportUrl: String
    val locationUrl: String
    val walletUrl: String
    val receiptHistoryUrl: String
    val walletViewUrl: String
    val termsAndConditionsUrl: String
    val registrationUrl: String
    val mapConfigurationUrl: String
    val scanUrl: String
    val couponsUrl: String
    val howScooterWorksUrl: String
    val vehicleDataUrl: String
    val vehicleDataViewportUrl: String
    val helpCenterUrl: String

    /**
     * Takes every URL directly with no defaults, so all 24 arguments must be supplied.
     */
    constructor(
        status: String,
        walletResponse: WalletResponse,
        postAction: PostAction?,
        messages: Map<String, Message>,
        timeConfiguration: TimeConfiguration?,
        menuItems: List<MenuItem>,
        bluetoothImplementation: String,
        tripsUrl: String,
        profileUrl: String,
        reportsUrl: String,
        issueReportUrl: String,
        locationUrl: String,
        walletUrl: String,
        receiptHistoryUrl: String,
        walletViewUrl: String,
        termsAndConditionsUrl: String,
        registrationUrl: String,
        mapConfigurationUrl: String,
        scanUrl: String,
        couponsUrl: String,
        howScooterWorksUrl: String,
        vehicleDataUrl: String,
        vehicleDataViewportUrl: String,
        helpCenterUrl: String
    ) {

        this.status = status
        this.walletResponse = walletResponse
        this.postAction = postAction
        this.messages = messages
        this.timeConfiguration = timeConfiguration
        this.menuItems = menuItems
        this.bluetoothImplementation = bluetoothImplementation
        this.tripsUrl = tripsUrl
        this.profileUrl = profileUrl
        this.reportsUrl = reportsUrl
        this.issueReportUrl = issueReportUrl
        this.locationUrl = locationUrl
        this.walletUrl = walletUrl
        this.receiptHistoryUrl = receiptHistoryUrl
        this.walletViewUrl = walletViewUrl
        this.termsAndConditionsUrl = termsAndConditionsUrl
        this.registrationUrl = registrationUrl
        this.mapConfigurationUrl = mapConfigurationUrl
        this.scanUrl = scanUrl
        this.couponsUrl = couponsUrl
        this.howScooterWorksUrl = howScooterWorksUrl
        this.vehicleDataUrl = vehicleDataUrl
        this.vehicleDataViewportUrl = vehicleDataViewportUrl
        this.helpCenterUrl = helpCenterUrl
    }

    /**
     * The argument order differs from the full constructor: messages comes after
     * bluetoothImplementation here. Positional calls must follow this order. A null links object
     * leaves every URL empty.
     */
    constructor(
        status: String,
        walletResponse: WalletResponse,
        postAction: PostAction?,
        timeConfiguration: TimeConfiguration?,
        menuItems: List<MenuItem>,
        bluetoothImplementation: String,
        messages: Map<String, Message>,
        links: JsonObject?
    ) {

        this.status = status
        this.walletResponse = walletResponse
        this.postAction = postAction
        this.messages = messages
        this.timeConfiguration = timeConfiguration
        this.menuItems = menuItems
        this.bluetoothImplementation = bluetoothImplementation

        // Each link is read from links[key].href, falling back to an empty string
        this.tripsUrl = links?.get("trips")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.profileUrl = links?.get("profile")?.asJsonObject?.get("href")?.asString.orEmpty()
        // reportsUrl is read from the key bikeReportViewUrl, not from a key matching the field
        // name, so the key and the field must be kept paired if either changes.
        this.reportsUrl = links?.get("bikeReportViewUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.issueReportUrl = links?.get("issueReport")?.asJsonObject?.get("href")?.asString.orEmpty()
        // The empty-string fallback covers only null links, a missing key or a missing href. A key
        // whose value is not a JSON object makes asJsonObject throw, and an href that is JSON null
        // or an array makes asString throw, so the constructor fails in those cases.
        this.locationUrl = links?.get("locationUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.walletUrl = links?.get("walletUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.receiptHistoryUrl = links?.get("receiptHistory")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.walletViewUrl = links?.get("walletViewUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.termsAndConditionsUrl = links?.get("termsAndConditionsUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.registrationUrl = links?.get("registration")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.mapConfigurationUrl = links?.get("mapConfiguration")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.scanUrl = links?.get("scan")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.couponsUrl = links?.get("couponsUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.howScooterWorksUrl = links?.get("howScooterWorksUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.vehicleDataUrl = links?.get("vehicleDataUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.vehicleDataViewportUrl = links?.get("vehicleDataViewportUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
        this.helpCenterUrl = links?.get("helpCenterUrl")?.asJsonObject?.get("href")?.asString.orEmpty()
    }

    /**
     * Known status values as compile-time String constants, so they can be compared directly with
     * status.
     */
    companion object {

        const val IN_TRIP = "IN_TRIP"
        const val READY = "READY"
        const val UNAUTHENTICATED = "UNAUTHENTICATED"
        const val PENDING_REGISTRATION = "PENDING_REGISTRATION"
    }
}
