// Stand-in for the backend (the server that commands the vehicles, with its pay API): the in-memory
// state it keeps while it runs. Nothing is persisted.
package backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Plain data classes hold the backend's cities, accounts, coupons, vehicles, places and trips. A
 * Trip takes its start point from its vehicle and sums haversine distances along the reported
 * path. Pricing charges the base plus each started minute, so 61 seconds gives 3.00 + 2 × 0.50 =
 * 4.00.
 */
class City(val name: String, val countryId: String, val currencyId: String, val currencySymbol: String,
           val latitude: Double, val longitude: Double)

class Account(val userId: String, var name: String, var email: String, val providerToken: String) {
    var apiToken: String = UUID.randomUUID().toString()
    var refreshToken: String = UUID.randomUUID().toString()
    var pendingRegistration = false
    var phone: String? = null
    var normalSpeed = false
    var balance: BigDecimal = BigDecimal("25.00")
    var pin: String? = null
    var payJwt: String? = null
    var autoRefillGroup: String? = null
    var referredBy: String? = null
    val coupons = mutableListOf<RedeemedCoupon>()
    val receipts = mutableListOf<Map<String, Any?>>()
    val referralCode: String get() = (name.filter { it.isLetter() }.take(4) + userId.takeLast(4)).uppercase()
}

class Promotion(val code: String, val name: String, val description: String, val value: BigDecimal?,
                val freeRideMinutes: Int?, val validDays: Int)

class RedeemedCoupon(val id: String, val promotion: Promotion, val createdAt: Long, var usedOnTrip: String? = null) {
    val expiresAt: Long get() = createdAt + promotion.validDays * 86_400_000L
}

class Vehicle(val code: String, val type: String, var latitude: Double, var longitude: Double, var batteryPercent: Int,
              val bluetoothMac: String? = null, val aes: String? = null, val password: String? = null,
              val protocol: String? = null) {
    val id: String get() = "vehicle-$code"
}

class Place(val id: String, val name: String, val address: String, val latitude: Double, val longitude: Double)

class Trip(val id: String, val user: Account, val vehicle: Vehicle, val createdAt: Long) {
    var status = "UNLOCKING"
    var startDate: Long? = null
    var endDate: Long? = null
    val startLat = vehicle.latitude
    val startLng = vehicle.longitude
    var endLat: Double? = null
    var endLng: Double? = null
    /** Positions the app reported with its events (unlock confirm, lock confirm, finish), in order. */
    val path = mutableListOf(doubleArrayOf(vehicle.latitude, vehicle.longitude))
    val events = mutableListOf<String>()
    var rating: Int? = null
    var receipt: Map<String, Any?>? = null
    val active: Boolean get() = status == "UNLOCKING" || status == "RUNNING"

    fun runningSeconds(now: Long): Long = startDate?.let { ((endDate ?: now) - it) / 1000 } ?: 0

    fun distanceMeters(): Double = path.zipWithNext { a, b -> meters(a[0], a[1], b[0], b[1]) }.sum()
}

object Pricing {
    const val TIME_UNIT_MINUTES = 1
    val BASE: BigDecimal = BigDecimal("3.00")
    val PER_UNIT: BigDecimal = BigDecimal("0.50")
    val MINIMUM_BALANCE: BigDecimal = BigDecimal("3.00")

    /** The same rule the app shows while riding: the base plus every started time unit. */
    fun price(seconds: Long): BigDecimal {
        val units = Math.ceil(seconds.toDouble() / 60 / TIME_UNIT_MINUTES).toLong()
        return BASE + PER_UNIT * BigDecimal(units)
    }
}

fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6_371_000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * r * asin(sqrt(h))
}

fun BigDecimal.money(): BigDecimal = setScale(2, RoundingMode.HALF_UP)
