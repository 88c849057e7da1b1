/*
 * Handles the start-trip call and routes the result to one of three methods. onTripCreatedSuccess
 * gets the parsed trip and optional extras. onTripError gets a structured error for specific HTTP
 * codes. onTripCreatedFailure gets everything else, with hasReachedServer true when an HTTP
 * response arrived and false on transport errors. On success, handleUnlock reads the trip, popup,
 * remote configuration and Bluetooth credentials from separate fields of one JSON object.
 */
package br.com.caldador.service.api.listeners

import android.util.Log
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.service.api.responses.TripErrorResponse
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.selrabex.models.ScooterRemoteConfiguration
import com.selrabex.models.responses.PopupMessage
import com.selrabex.models.responses.TripResponse
import grow.bluetooth.BluetoothProtocolVersion
import grow.bluetooth.GrowBLECredentials
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface OnTripStartedCallback : Callback<JsonObject> {

    companion object {
        const val TAG = "OnTripStartedCallback"
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            Log.d(TAG, "response=${response.body()}")
            response.body()?.let {
                handleUnlock(it)
            } ?: onTripCreatedFailure(Exception("empty body responseCode=${response.code()}"), true)
        } else {
            when (response.code()) {
                // Only these codes get a structured TripErrorResponse. A malformed or absent error
                // body falls back to TripErrorResponse.defaultErrorMessage(), so onTripError
                // receives a non-null value.
                402,403,404,409, 500-> {
                    val tripErrorResponse = try {
                        GsonInstanceHolder.getInstance().fromJson(
                            response.errorBody()?.string(),
                            TripErrorResponse::class.java
                        )
                    } catch (ex: JsonSyntaxException) {
                        null
                    } ?: TripErrorResponse.defaultErrorMessage()
                    onTripError(response.code(), tripErrorResponse)
                }
                else -> {
                    // The raw error body text becomes the exception message. When errorBody() is
                    // null, a 401 yields "failure on connection responseCode=401".
                    val errorMessage = response.errorBody()?.string()
                        ?: "failure on connection responseCode=${response.code()}"
                    Log.e(TAG, "error on starting trip. code=${response.code()} message=$errorMessage")

                    onTripCreatedFailure(Exception(errorMessage), true)
                }
            }
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Log.e(TAG, "onFailure call=$call exception=$t")
        onTripCreatedFailure(t, false)
    }

    private fun handleUnlock(responseBody: JsonObject) {
        val trip = GsonInstanceHolder.getInstance().fromJson(
            responseBody["trip"],
            TripResponse::class.java
        )
        // An absent popupMessage field gives null, because Gson returns null for a null element.
        val popupMessage = GsonInstanceHolder.getInstance().fromJson(
            responseBody["popupMessage"],
            PopupMessage::class.java
        )
        // Only the remote configuration tolerates a JsonSyntaxException, which turns it into null.
        // A malformed trip or popup field throws out of onResponse.
        val remoteConfiguration = try {
            GsonInstanceHolder.getInstance().fromJson(
                responseBody["scooterRemoteConfiguration"],
                ScooterRemoteConfiguration::class.java
            )
        } catch (ex: JsonSyntaxException) {
            null
        }
        val credentials = getBluetoothCredentials(trip.qrCodeLabel, responseBody)
        onTripCreatedSuccess(trip, credentials, popupMessage, remoteConfiguration)
    }


    private fun getBluetoothCredentials(
        label: String?,
        responseBody: JsonObject
    ): GrowBLECredentials? {
        // Credentials exist only when an "aes" field is present; then bluetoothMac and password
        // are read as strings. The label comes from the parsed trip.
        return responseBody["aes"]?.let { aes ->
            val bluetoothMac = responseBody["bluetoothMac"].asString
            val password = responseBody["password"].asString
            // A missing protocol version defaults to BIKE_JIMI_V1. A name that is not in
            // BluetoothProtocolVersion makes valueOf throw IllegalArgumentException.
            val bluetoothProtocolVersionValue = responseBody["bluetoothProtocolVersion"]?.asString ?: BluetoothProtocolVersion.BIKE_JIMI_V1.name
            GrowBLECredentials(
                label,
                bluetoothMac,
                aes.asString,
                password,
                BluetoothProtocolVersion.valueOf(bluetoothProtocolVersionValue)
            )
        }

    }

    fun onTripCreatedSuccess(
        trip: TripResponse,
        credentials: GrowBLECredentials?,
        popupMessage: PopupMessage?,
        scooterRemoteConfiguration: ScooterRemoteConfiguration?
    )

    fun onTripCreatedFailure(e: Throwable, hasReachedServer: Boolean)

    fun onTripError(statusCode: Int, tripErrorResponse: TripErrorResponse)

}
