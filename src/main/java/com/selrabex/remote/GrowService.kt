/*
 * Declares the Retrofit endpoints that the remote repositories call. Each method returns an
 * unexecuted Call, which the repositories below turn into an RxJava Single. Fixed paths begin with
 * a slash, so Retrofit resolves them from the root of the base URL's host. Methods that take an
 * @Url argument go to whatever address the caller passes, so trip, scan and map addresses can be
 * supplied at runtime. Methods typed Call<Void> have no response body, so the caller sees only the
 * HTTP status.
 */
package com.selrabex.remote

import com.google.gson.JsonObject
import com.selrabex.models.auth.AuthResponse
import com.selrabex.models.auth.UserProfileResponse
import com.selrabex.models.coupons.Coupon
import com.selrabex.models.coupons.CouponCode
import com.selrabex.models.jwt.JsonWebToken
import com.selrabex.models.markers.MarkerDetailsConfiguration
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.models.receipt.ReceiptDraftRequest
import com.selrabex.models.receipt.ReceiptResponse
import com.selrabex.models.referrals.ReferralInfo
import com.selrabex.models.register.PhoneValidationResponse
import com.selrabex.models.requests.EndTripRequest
import com.selrabex.models.requests.EventRequest
import com.selrabex.models.requests.ScannedBluetoothRequest
import com.selrabex.models.requests.StartTripRequest
import com.selrabex.models.responses.CheckBalanceResponse
import com.selrabex.models.responses.MapConfigurationResponse
import com.selrabex.models.responses.TripResponse
import com.selrabex.models.responses.VehicleList
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import com.selrabex.remote.constants.OFFLINE_REQUEST_HEADER
import com.selrabex.remote.request.SpeedManagementRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GrowService {

    /**
     * Neither map becomes a request body: headerMap becomes HTTP headers and params becomes query
     * parameters, so every value in params travels in the URL.
     */
    @POST("/v2/auth")
    fun auth(@HeaderMap headerMap:Map<String, String>, @QueryMap params: Map<String, String>) : Call<AuthResponse>

    @POST("/auth")
    fun registerUser(@QueryMap params: Map<String, String>): Call<JsonObject>

    @GET("/token")
    fun token() : Call<JsonWebToken>

    @GET("/start")
    fun start(): Call<JsonObject>

    @GET("/users/me")
    fun me() : Call<UserProfileResponse>

    @PUT("/users/speedManagement")
    fun setNormalSpeed(@Body normalSpeed: SpeedManagementRequest) : Call<UserProfileResponse>

    /**
     * CouponCode is sent as the request body. The Void result means callers learn the outcome only
     * from the HTTP status.
     */
    @POST("/promocode/redeem")
    fun redeemCoupon(@Body code: CouponCode) : Call<Void>

    @GET("/speedManagement")
    fun getSpeedManagementInfo(@Query("label") scooterCode : String) : Call<SpeedManagementResponse>

    @POST("/users/sendVerificationCode")
    fun requestVerificationCode(@Body params: HashMap<String, String>): Call<PhoneValidationResponse>

    /**
     * Retrofit URL-encodes the code before placing it in the path segment, so a character such as
     * a slash cannot split the path.
     */
    @POST("/users/validateVerificationCode/{code}")
    fun validateVerificationCode(@Path("code") code : String) : Call<PhoneValidationResponse>

    @POST
    fun scan(@Url scanUrl: String, @Body code: HashMap<String, String>): Call<JsonObject>

    @POST
    fun endTrip(@Url endTripUrl : String, @Body endTripRequest: EndTripRequest): Call<JsonObject>

    @POST
    fun startTrip(@Url startTripUrl: String, @Body startTripRequest: StartTripRequest): Call<JsonObject>


    @POST
    fun post(@Url feebackUrl : String, @Body params: HashMap<String, String>): Call<JsonObject>

    @POST
    fun issueReport(@Url feebackUrl : String, @Body params: HashMap<String, String>): Call<Void>

    @POST
    fun rateTrip(@Url feebackUrl : String, @Body params: HashMap<String, String>): Call<Void>

    /**
     * The four corner values are passed as strings and appended as query parameters after any
     * query that bikesUrl already carries. Together they describe the rectangle between the
     * top-left and bottom-right corners.
     */
    @GET
    fun getBikesFromUrl(@Url bikesUrl: String,
                        @Query("bottomRightLat") bottomRightLat : String,
                        @Query("bottomRightlng") bottomRightLng: String,
                        @Query("topLeftLat") topLeftLat: String,
                        @Query("topLeftlng") topLeftLng: String) : Call<VehicleList>

    @GET
    fun markerDetails(@Url markerDetails: String) : Call<MarkerDetailsConfiguration>

    @GET("/coupons/valid")
    fun getCoupons() : Call<List<Coupon>>

    @GET("/users/referral")
    fun getReferralInfo() : Call<ReferralInfo>

    /**
     * Retrofit converts the doubles and the radius to text with toString, so a latitude of 52.5 is
     * sent as latitude=52.5.
     */
    @GET("/pointsOfInterest/getClosest")
    fun getClosestPointOfInterest(@Query("latitude") latitude : Double,
                                  @Query("longitude") longitude : Double,
                                  @Query("radiusInMeters") radius : Int) : Call<List<PointOfInterest>>

    @GET
    fun getGeoJSON(@Url geoJsonUrl : String) : Call<JsonObject>

    @GET
    fun getValidateScooterTripClose(@Url scanUrl : String) : Call<Unit>

    @GET
    fun getMapConfiguration(@Url mapUrl : String) : Call<MapConfigurationResponse>

    /**
     * This static header is added alongside any others. The same header is also set on sendEvent,
     * reportScannedBluetooth, confirmUnlock and confirmLock, but not on reportLockTimeout.
     */
    @Headers(value = ["$OFFLINE_REQUEST_HEADER: true"])
    @POST
    fun reportUnlockFailure(@Url endTripUrl : String, @Body code: HashMap<String, String>): Call<Void>

    @POST
    fun reportLockTimeout(@Url endTripUrl : String, @Body code: HashMap<String, String>): Call<Void>

    @POST
    fun sendReceiptDraft(@Url endTripUrl: String, @Body receiptDraftRequest: ReceiptDraftRequest): Call<ReceiptResponse>

    @Headers(value = ["$OFFLINE_REQUEST_HEADER: true"])
    @POST("/trips/{tripId}/stats")
    fun sendEvent(@Path("tripId")tripId : String, @Body params: Map<String, String>): Call<Void>

    @GET
    fun getTrip(@Url endTripUrl : String) : Call<JsonObject>

    @Headers(value = ["$OFFLINE_REQUEST_HEADER: true"])
    @POST
    fun reportScannedBluetooth(@Url tripsUrl : String, @Body scannedBluetooths: List<ScannedBluetoothRequest>): Call<Void>

    @Headers(value = ["$OFFLINE_REQUEST_HEADER: true"])
    @POST
    fun confirmUnlock(@Url tripsUrl : String, @Body scannedBluetooths: EventRequest): Call<TripResponse>

    @Headers(value = ["$OFFLINE_REQUEST_HEADER: true"])
    @POST
    fun confirmLock(@Url tripsUrl : String, @Body scannedBluetooths: EventRequest): Call<JsonObject>

    @GET
    fun getReceiptHistory(@Url receiptsHistoryUrl : String) : Call<List<ReceiptResponse>>

    @GET
    fun checkBalance(@Url checkBalance : String) : Call<CheckBalanceResponse>
}
