// Stand-in for the backend: the server that commands the vehicles, with its pay API under /pay/.
// A plain HTTP server (the JDK's com.sun.net.httpserver) that answers every endpoint the app calls,
// in the shapes the app parses, computed from the requests and the small in-memory state of State.kt.
// The session's /start links point back at this server.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

class BackendServer {

    /** What the HTTP unlock does when the app polls a trip that is unlocking. */
    enum class Unlock { RUNNING, FAILURE, NONE }

    // ---- switches ----
    /** A user signing in for the first time stays PENDING_REGISTRATION until a phone code is validated. */
    @Volatile var newUsersPendingRegistration = false
    /** Every request is answered 503 while the server is down. */
    @Volatile var down = false
    /**
     * Read only when GET /trips/{id} finds a trip UNLOCKING: RUNNING starts the ride on that poll,
     * FAILURE sets UNLOCK_FAILURE, and NONE leaves the trip UNLOCKING.
     */
    @Volatile var unlock = Unlock.RUNNING
    /** A scanned vehicle opens the unlock rules page (scan type WEBVIEW) until the rules are accepted. */
    @Volatile var unlockRulesPending = false
    /**
     * Property initialisers run before the init block, so seed places the fleet and places around
     * this value. Changing it later moves the service-area check, the polygon, the currency and
     * the default search point, but not the seeded vehicles or places.
     */
    var city = City("São Paulo", "55", "BRL", "R$", -23.5614, -46.6559)

    // ---- what the app reported, for tests ----
    val issueReports: MutableList<JsonObject> = mutableListOf()
    /**
     * Raw JSON from /location/bluetooth, of any shape, not only objects.
     */
    val bluetoothReports: MutableList<JsonElement> = mutableListOf()
    /**
     * Bodies of the unlock-failure, timeout and stats trip actions, each with tripId and action
     * added.
     */
    val tripEvents: MutableList<JsonObject> = mutableListOf()
    /** Every request's method and path, in the order they came. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private val gson = Gson()
    /**
     * Every route handler and every test method below holds this, so the plain maps and lists are
     * touched by one thread at a time even though the executor serves exchanges in parallel.
     */
    private val lock = Any()
    /**
     * Keyed by userId and kept in creation order, which decides the match when user() compares
     * tokens.
     */
    private val accounts = linkedMapOf<String, Account>()
    /**
     * The account signed in last, and the caller whenever no Authorization header matches an
     * account.
     */
    private var current: Account? = null
    /**
     * Keyed by vehicle code, the label that scans, trip starts and the test methods use.
     */
    private val vehicles = linkedMapOf<String, Vehicle>()
    /**
     * Insertion order lets activeTrip take a user's most recent active trip.
     */
    private val trips = linkedMapOf<String, Trip>()
    private val places = mutableListOf<Place>()
    private val promotions = linkedMapOf<String, Promotion>()
    /**
     * Payee code to the fixed amount a transfer to it takes from the wallet.
     */
    private val payees = linkedMapOf<String, BigDecimal>()
    /**
     * Codes whose trip start is answered 403.
     */
    private val rejectedCodes = mutableSetOf<String>()
    /**
     * Codes that speed management reports and that get a top speed of 15 while the user has not
     * chosen normal speed.
     */
    private val safetySpeedCodes = mutableSetOf<String>()
    /**
     * Verification code to the "+<country><digits>" number it was sent to; insertion order lets
     * verificationCode return the newest code for a number.
     */
    private val verificationCodes = linkedMapOf<String, String>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val routes = mutableListOf<Route>()

    /**
     * Zero until start; afterwards the bound port, which is the one the system picked when start
     * was given 0.
     */
    var port = 0
        private set
    /**
     * Built on each read, so links made before start carry port 0.
     */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /**
     * Only lambdas are registered before the fleet is seeded; the handlers read the state at
     * request time.
     */
    init {
        routes()
        seed()
    }

    /**
     * The backlog of 0 asks for the system default.
     */
    fun start(port: Int = 8089): BackendServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        // A cached pool serves each exchange on its own thread, which is why handle takes the lock
        // around handlers.
        executor = Executors.newCachedThreadPool().also { http.executor = it }
        // The single root context receives every path; routing is done by handle, not by contexts.
        http.createContext("/") { handle(it) }
        http.start()
        this.port = http.address.port
        server = http
        return this
    }

    /**
     * Stopping keeps all state and the last port, so a later start serves the same accounts and
     * trips.
     */
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    // ---- test API ----
    /** A user already signed in on the device: the values the app stores (ApiToken, User). */
    fun signedInUser(name: String, email: String): Account = synchronized(lock) {
        // The provider token "stored-"+email makes repeated calls with one email return the same
        // account; making it current lets header-less calls act as this user.
        account("stored-" + email, name, email).also { current = it }
    }

    /**
     * The phone must be given as sendVerificationCode stored it, for example "+5511987654321"; a
     * code already validated has been removed and no longer counts.
     */
    fun verificationCode(phone: String): String? = synchronized(lock) {
        verificationCodes.entries.lastOrNull { it.value == phone }?.key
    }

    fun rejectVehicle(code: String) = synchronized(lock) { rejectedCodes.add(code) }

    fun underSafetySpeed(code: String) = synchronized(lock) { safetySpeedCodes.add(code) }

    /**
     * A vehicle with an existing code replaces the old one in the map.
     */
    fun addVehicle(vehicle: Vehicle) = synchronized(lock) { vehicles[vehicle.code] = vehicle }

    /**
     * getValue throws for an unknown code. The new point is appended to the path of every active
     * trip on that vehicle, and the vehicle's position is what validateClose and the viewport
     * read.
     */
    fun moveVehicle(code: String, latitude: Double, longitude: Double) = synchronized(lock) {
        val vehicle = vehicles.getValue(code)
        vehicle.latitude = latitude
        vehicle.longitude = longitude
        trips.values.filter { it.vehicle == vehicle && it.active }.forEach { it.path.add(doubleArrayOf(latitude, longitude)) }
    }

    /**
     * This and the following reads return copies or single values taken under the lock, so tests
     * can use them while the server runs.
     */
    fun vehicleCodes(): List<String> = synchronized(lock) { vehicles.keys.toList() }

    fun promoCodes(): List<String> = synchronized(lock) { promotions.keys.toList() }

    fun payeeCodes(): List<String> = synchronized(lock) { payees.keys.toList() }

    fun trip(id: String): Trip? = synchronized(lock) { trips[id] }

    fun currentUser(): Account? = synchronized(lock) { current }

    // ---- the fleet, places and promotions the stand-in starts with ----
    private fun seed() {
        // Codes are the type's first two letters in capitals plus the 1-based index padded to four
        // digits: SC0001 to SC0003, BI0004, BI0005 and EB0006.
        val types = listOf("Scooter", "Scooter", "Scooter", "Bike", "Bike", "Ebike")
        types.forEachIndexed { i, type ->
            val code = type.take(2).uppercase() + "%04d".format(i + 1)
            // Angles step by 60 degrees, so the six vehicles form a ring around the city centre.
            val angle = i * Math.PI / 3
            // The offset radius cycles 0.002, 0.004, 0.006 degrees by i % 3, and the fifth
            // argument falls from 95 by 15 per vehicle, so EB0006 gets 20.
            vehicles[code] = Vehicle(code, type, city.latitude + 0.002 * (i % 3 + 1) * Math.sin(angle),
                city.longitude + 0.002 * (i % 3 + 1) * Math.cos(angle), 95 - i * 15)
        }
        places += Place("poi-1", "Parque Central", "Rua das Flores, 100", city.latitude + 0.004, city.longitude - 0.003)
        places += Place("poi-2", "Estação Norte", "Avenida Norte, 2000", city.latitude + 0.02, city.longitude + 0.01)
        // This place is 0.05 degrees south of the centre, outside the ±0.03 degree box used by
        // inServiceArea and the service-area polygon.
        places += Place("poi-3", "Mercado Municipal", "Rua do Mercado, 7", city.latitude - 0.05, city.longitude + 0.04)
        // WELCOME5 carries a fixed value; FREERIDE has no value and ten free minutes, which the
        // receipt prices at Pricing.PER_UNIT each.
        promotions["WELCOME5"] = Promotion("WELCOME5", "Welcome", "R$ 5,00 off your next ride", BigDecimal("5.00"), null, 30)
        promotions["FREERIDE"] = Promotion("FREERIDE", "Free ride", "10 free minutes", null, 10, 7)
        payees["PAY-CAFE"] = BigDecimal("4.50")
    }

    // ---- HTTP plumbing ----
    class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Headers,
               val body: String, val groups: List<String>) {
        /**
         * Parsed again on each read, so each caller gets its own object; a blank body reads as {},
         * and a body that is not a JSON object throws, which handle answers with 500.
         */
        val json: JsonObject get() = Gson().fromJson(body.ifBlank { "{}" }, JsonObject::class.java)
        /**
         * A missing key or a JSON null gives null.
         */
        fun string(key: String): String? = json.get(key)?.takeIf { !it.isJsonNull }?.asString
        fun double(key: String): Double? = json.get(key)?.takeIf { !it.isJsonNull }?.asDouble
    }

    /**
     * body may be null, raw bytes, a String or anything Gson can serialise; handle picks the
     * encoding by its type.
     */
    class Reply(val status: Int, val body: Any?, val contentType: String = "application/json; charset=utf-8",
                val headers: Map<String, String> = emptyMap())

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Reply)

    /**
     * Routes keep the order they are registered in, and handle matches the whole path with each
     * pattern.
     */
    private fun on(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, Regex(pattern), handler)
    }

    private fun handle(exchange: HttpExchange) {
        // The reply is computed first and written afterwards, so any exception thrown on the way
        // still produces a written answer. For example, /pay/wallet/current is routed as
        // /wallet/current, and /pay alone becomes /.
        val reply = try {
            // The pay API lives under /pay/; its Retrofit paths start with "/" and so may also arrive at the root.
            val path = exchange.requestURI.path.removePrefix("/pay").ifEmpty { "/" }
            // Keys and values are URL-decoded, a key without "=" gets the value "" from the padded
            // split, and with a repeated key the last value wins: "a=1&b&a=2" gives a=2 and b="".
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            // The body is read in full for every method before any routing.
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Logged before the down check and outside the lock, so calls answered 503 are
            // recorded too, with the /pay prefix already removed.
            requests += "${exchange.requestMethod} $path"
            if (down) Reply(503, mapOf("message" to "The service is unavailable"))
            else {
                // Routes are tried in registration order, and a path whose pattern fits but whose
                // method differs falls through to later routes. GET /vehicles/viewport is
                // registered before /vehicles/([^/]+), so it wins.
                val match = routes.firstNotNullOfOrNull { route ->
                    route.pattern.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let { route to it }
                }
                // An unmatched method or path gets 404, never 405.
                if (match == null) Reply(404, mapOf("message" to "No route for ${exchange.requestMethod} $path"))
                else synchronized(lock) {
                    // The handler runs under lock. groupValues[0] is the whole match, so after
                    // drop(1) groups[0] is the first capture.
                    match.first.handler(Call(exchange.requestMethod, path, query, exchange.requestHeaders, body,
                        match.second.groupValues.drop(1)))
                }
            }
        } catch (e: Exception) {
            // Any exception becomes a 500 whose message is the exception's toString.
            Reply(500, mapOf("message" to e.toString()))
        }
        // A byte body, such as a PNG, is sent unchanged, a String as UTF-8 text such as HTML, and
        // anything else as Gson JSON.
        val bytes = when (val b = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> b
            is String -> b.toByteArray()
            else -> gson.toJson(b).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        // A length of -1 tells the JDK server that there is no body, so the exchange is then
        // closed directly instead of through the body stream.
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
    }

    /**
     * The default body is an empty map, so a plain ok() sends {} rather than an empty reply.
     */
    private fun ok(body: Any? = emptyMap<String, Any>(), headers: Map<String, String> = emptyMap()) = Reply(200, body, headers = headers)

    private fun error(status: Int, message: String) = Reply(status, mapOf("message" to message))

    /** The caller: by the Authorization header when the app sends one, else the user signed in last. */
    private fun user(call: Call): Account? {
        // The header may equal an account's apiToken, refreshToken, "token" followed by its
        // userId, or its pay JWT; the first account in creation order wins. A missing or unknown
        // header falls back to current, and null comes only when nobody has signed in.
        val auth = call.headers.getFirst("Authorization")
        return accounts.values.firstOrNull {
            auth == it.apiToken || auth == it.refreshToken || auth == "token${it.userId}" || (it.payJwt != null && auth == it.payJwt)
        } ?: current
    }

    /**
     * 401 is given only when user() finds no account at all.
     */
    private fun withUser(call: Call, block: (Account) -> Reply): Reply =
        user(call)?.let(block) ?: error(401, "Not signed in")

    /**
     * Accounts are unique per provider token, and name and email are used only when the account is
     * new. The id is the first 24 of the 32 hex digits of a random UUID.
     */
    private fun account(providerToken: String, name: String, email: String): Account =
        accounts.values.firstOrNull { it.providerToken == providerToken } ?: Account(
            UUID.randomUUID().toString().replace("-", "").take(24),
            name, email, providerToken
        ).also { accounts[it.userId] = it }

    // ---- shapes ----
    private fun date(millis: Long?): String? = millis?.let {
        // ISO-8601 in UTC with milliseconds: 0 gives "1970-01-01T00:00:00.000Z"; a null time stays
        // null.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
    }

    /**
     * The separators are fixed to match what formatted writes.
     */
    private fun currency() = mapOf("id" to city.currencyId, "description" to city.currencyId, "symbol" to city.currencySymbol,
        "decimalSeparator" to ",", "thousandSeparator" to ".")

    /**
     * cents is the unscaled value of amount.money() and is read as hundredths. With two decimals,
     * 1234.5 gives 123450 cents, units "1.234" after grouping the reversed digits in threes, and
     * the default symbol yields "R$ 1.234,50"; a negative amount gets a leading "-".
     */
    private fun formatted(amount: BigDecimal, symbol: String = "${city.currencySymbol} "): String {
        val cents = amount.money().abs().unscaledValue().toLong()
        val units = (cents / 100).toString().reversed().chunked(3).joinToString(".").reversed()
        return (if (amount.signum() < 0) "-" else "") + "$symbol$units,${"%02d".format(cents % 100)}"
    }

    /** The app puts the currency's symbol before formatedAmount itself. */
    private fun money(amount: BigDecimal) = mapOf("amount" to amount.money(), "currency" to currency(), "formatedAmount" to formatted(amount, symbol = ""))

    private fun lastSessionCity() = mapOf("name" to city.name, "countryId" to city.countryId)

    private fun apiToken(a: Account) = mapOf("userId" to a.userId, "apiToken" to a.apiToken, "refreshToken" to a.refreshToken)

    private fun authResponse(a: Account) = mapOf("user" to mapOf("lastSessionCity" to lastSessionCity()), "apiToken" to apiToken(a))

    /**
     * Under 20% is LOW, 20 to 59% MEDIUM, and 60% or more HIGH. timeLeft is integer percent × 25 /
     * 100 km: 80% gives "20 km" and 35% gives "8 km".
     */
    private fun batteryInfo(v: Vehicle) = mapOf(
        "voltageLevel" to v.batteryPercent.toDouble(), "batteryLevel" to "${v.batteryPercent}%",
        "status" to when { v.batteryPercent < 20 -> "LOW"; v.batteryPercent < 60 -> "MEDIUM"; else -> "HIGH" },
        "timeLeft" to "${v.batteryPercent * 25 / 100} km"
    )

    private fun pricing() = mapOf("timeUnit" to Pricing.TIME_UNIT_MINUTES, "baseValue" to Pricing.BASE,
        "valuePerTimeUnit" to Pricing.PER_UNIT, "currency" to currency())

    private fun alert(title: String, text: String, buttonType: String, buttonText: String) = mapOf(
        "title" to title, "text" to text, "textColor" to "255, 255, 255", "buttonText" to buttonText, "buttonType" to buttonType,
        "buttonColor" to "255, 209, 0", "backgroundColor" to "51, 51, 51"
    )

    /**
     * now is read once so runningTime and price agree. The price stays zero until startDate is
     * set, and the end coordinates read 0.0 until the trip ends.
     */
    private fun tripJson(t: Trip): Map<String, Any?> {
        val now = System.currentTimeMillis()
        return mapOf(
            "id" to t.id, "creationDate" to date(t.createdAt), "bikeId" to t.vehicle.id, "status" to t.status,
            "runningTime" to t.runningSeconds(now), "distance" to t.distanceMeters(),
            "price" to (if (t.startDate == null) BigDecimal.ZERO else Pricing.price(t.runningSeconds(now))).money(),
            "startLat" to t.startLat, "startLng" to t.startLng, "endLat" to (t.endLat ?: 0.0), "endLng" to (t.endLng ?: 0.0),
            "formattedPricing" to pricing(), "helpCenterUrl" to "$baseUrl/pages/help", "vehicleType" to t.vehicle.type,
            "batteryInfo" to batteryInfo(t.vehicle),
            "ongoingMessage" to if (t.status == "RUNNING" && t.vehicle.batteryPercent < 20)
                alert("Low battery", "The vehicle's battery is low: end the ride soon.", "END_TRIP", "End ride") else null,
            "startDate" to date(t.startDate), "endDate" to date(t.endDate), "label" to t.vehicle.code
        )
    }

    /**
     * The user's most recent trip, in insertion order, whose active flag is set.
     */
    private fun activeTrip(a: Account) = trips.values.lastOrNull { it.user == a && it.active }

    /**
     * A box of ±0.03 degrees around the city centre, the same box the service-area polygon draws;
     * a vehicle moved to latitude centre+0.031 fails validateClose with 422.
     */
    private fun inServiceArea(lat: Double, lng: Double) =
        Math.abs(lat - city.latitude) <= 0.03 && Math.abs(lng - city.longitude) <= 0.03

    /**
     * Links are absolute and use baseUrl at request time.
     */
    private fun link(path: String) = mapOf("href" to "$baseUrl$path")

    private fun routes() {
        // ---- sign-in ----
        on("POST", "/v2/auth") { c ->
            val token = c.query["token"] ?: return@on error(400, "token is required")
            // Checked before account() would create the account, so the first sign-in can be told
            // apart from later ones.
            val isNew = accounts.values.none { it.providerToken == token }
            // The id token names nobody; the stand-in names the user after it.
            val a = account(token, "Rider ${token.takeLast(4)}", "rider.${token.takeLast(4).lowercase()}@example.com")
            // Pending registration and the referral header are applied only at the first sign-in;
            // later sign-ins keep the stored values.
            if (isNew) {
                a.pendingRegistration = newUsersPendingRegistration
                a.referredBy = c.headers.getFirst("X-Referral-Code")
            }
            current = a
            ok(authResponse(a))
        }
        on("POST", "/auth") { c ->
            val token = c.query["token"] ?: return@on error(400, "token is required")
            // Same account lookup as /v2/auth, but nothing is set for new users and only the
            // apiToken is returned.
            val a = account(token, "Rider ${token.takeLast(4)}", "rider.${token.takeLast(4).lowercase()}@example.com")
            current = a
            ok(mapOf("token" to a.apiToken))
        }
        // Matches any path that ends in /refreshToken. Only apiToken is replaced, and refreshToken
        // keeps matching.
        on("POST", ".*/refreshToken") { c ->
            withUser(c) { a ->
                a.apiToken = UUID.randomUUID().toString()
                ok(mapOf("apiToken" to apiToken(a)))
            }
        }
        // An unsigned JWT: the header {"alg":"none"}, the payload and an empty signature, each
        // base64url-encoded without padding and joined by dots. iat is in seconds.
        on("GET", "/token") { c ->
            withUser(c) { a ->
                val enc = Base64.getUrlEncoder().withoutPadding()
                val payload = gson.toJson(mapOf("sub" to a.userId, "name" to a.name, "iat" to System.currentTimeMillis() / 1000))
                ok(mapOf("token" to listOf("{\"alg\":\"none\"}", payload, "").joinToString(".") { enc.encodeToString(it.toByteArray()) }))
            }
        }
        on("GET", "/users/me") { c -> withUser(c) { ok(mapOf("lastSessionCity" to lastSessionCity())) } }

        // ---- session ----
        on("GET", "/start") { c ->
            val a = user(c)
            val trip = a?.let { activeTrip(it) }
            // Order decides the status: a pending registration is reported even when the user also
            // has an active trip.
            val status = when {
                a == null -> "UNAUTHENTICATED"
                a.pendingRegistration -> "PENDING_REGISTRATION"
                trip != null -> "IN_TRIP"
                else -> "READY"
            }
            // Zero when nobody is signed in; /start answers 200 in that case too, with an empty
            // menu.
            val balance = a?.balance ?: BigDecimal.ZERO
            // A linked map keeps the keys in this order in the JSON.
            ok(linkedMapOf(
                "status" to status,
                "links" to mapOf(
                    "trips" to link("/trips"), "profile" to link("/users/me"), "bikeReportViewUrl" to link("/pages/reports"),
                    "issueReport" to link("/issueReports"), "locationUrl" to link("/location"), "walletUrl" to link("/wallet"),
                    "receiptHistory" to link("/receipts"), "walletViewUrl" to link("/pages/wallet"),
                    "termsAndConditionsUrl" to link("/pages/terms"), "registration" to link("/pages/registration"),
                    "mapConfiguration" to link("/map/configuration"), "scan" to link("/scan"), "couponsUrl" to link("/pages/coupons"),
                    "howScooterWorksUrl" to link("/pages/how-scooters-work"), "vehicleDataUrl" to link("/vehicles"),
                    "vehicleDataViewportUrl" to link("/vehicles/viewport"), "helpCenterUrl" to link("/pages/help")
                ),
                "wallet" to mapOf("formattedBalance" to money(balance)),
                "messages" to mapOf(
                    "stuckLockErrorMessage" to mapOf("title" to "The lock is stuck", "text" to "Move the vehicle a little and try again."),
                    "unlockTimeoutMessage" to mapOf("title" to "No answer from the vehicle", "text" to "The vehicle did not answer in time."),
                    "outOfAreaAllMessage" to mapOf("title" to "Outside the area", "text" to "There are no vehicles here."),
                    "outOfAreaBikeMessage" to mapOf("title" to "Outside the area", "text" to "Bikes cannot be used here."),
                    "outOfAreaScooterMessage" to mapOf("title" to "Outside the area", "text" to "Scooters cannot be used here."),
                    "outOfAreaEbikeMessage" to mapOf("title" to "Outside the area", "text" to "E-bikes cannot be used here."),
                    "unlockUnknownErrorMessage" to mapOf("title" to "Could not unlock", "text" to "Something went wrong while unlocking.")
                ),
                "timeConfiguration" to mapOf("fetchTripTimeInSeconds" to 5, "ongoingMessagesIntervalInSeconds" to 60),
                "menuItems" to if (a == null) emptyList() else listOf(
                    menuItem("WALLET", "Wallet", formatted(balance), null),
                    menuItem("TRIP_HISTORY", "Trips", null, null),
                    menuItem("WEBVIEW", "Coupons", null, "$baseUrl/pages/coupons"),
                    menuItem("WEBVIEW", "How it works", null, "$baseUrl/pages/how-scooters-work"),
                    menuItem("REFERRAL", "Invite friends", a.referralCode, null),
                    menuItem("FAQ", "Help", null, null),
                    menuItem("CHAT", "Chat", null, null),
                    menuItem("LOGOUT", "Sign out", null, null)
                ),
                "bluetoothImplementation" to "SMART_LOCK",
                "currentTrip" to trip?.let { mapOf("id" to it.id) }
            ))
        }

        // ---- registration: phone verification ----
        on("POST", "/users/sendVerificationCode") { c ->
            withUser(c) { a ->
                val phone = c.string("phoneNumber").orEmpty().filter { it.isDigit() }
                val country = c.string("countryCode").orEmpty()
                val method = c.string("verificationMethod").orEmpty()
                val errors = linkedMapOf<String, String>()
                if (country.isBlank()) errors["countryCode"] = "Choose a country"
                // Only the digits of phoneNumber are kept, so "(11) 98765-4321" becomes
                // 11987654321, whose 11 digits pass; countryCode is used as sent.
                if (phone.length !in 8..11) errors["phoneNumber"] = "Enter a valid phone number"
                // The method is compared in upper case, so "sms" passes.
                if (method.uppercase() !in listOf("SMS", "WHATSAPP")) errors["verificationMethod"] = "Choose SMS or WhatsApp"
                // Validation failures are still 200, with success false; the message is the first
                // failure, checked in the order country, phone, method.
                if (errors.isNotEmpty()) ok(mapOf("success" to false, "message" to errors.values.first(), "errors" to errors))
                else {
                    // Six random digits padded with zeros; if the same code comes up again, it
                    // replaces the older entry.
                    val code = "%06d".format(Random.nextInt(1_000_000))
                    verificationCodes[code] = "+$country$phone"
                    // The account keeps only its latest number, so codes sent to an earlier number
                    // stop validating.
                    a.phone = "+$country$phone"
                    ok(mapOf("success" to true, "message" to "We sent a code by ${method.lowercase()} to +$country $phone"))
                }
            }
        }
        on("POST", "/users/validateVerificationCode/([^/]+)") { c ->
            withUser(c) { a ->
                val phone = verificationCodes[c.groups[0]]
                // A code is accepted only for the number the caller last asked for; a wrong code
                // is answered 200 with success false.
                if (phone == null || phone != a.phone) ok(mapOf("success" to false, "message" to "The code is not valid"))
                else {
                    // A used code is removed, so each code validates once.
                    verificationCodes.remove(c.groups[0])
                    a.pendingRegistration = false
                    ok(mapOf("success" to true, "token" to a.apiToken, "user" to mapOf("lastSessionCity" to lastSessionCity())))
                }
            }
        }

        // ---- speed management ----
        on("GET", "/speedManagement") { c ->
            withUser(c) { a ->
                val label = c.query["label"].orEmpty().split("/").last()
                // The label's last path segment is the code, so a scanned ".../SC0001" and a bare
                // "SC0001" give the same answer. The speeds are 15 and 25.
                ok(if (label !in safetySpeedCodes) mapOf("status" to "NOT_APPLICABLE")
                else mapOf("status" to if (a.normalSpeed) "ENABLED_FOR_NORMAL_SPEED" else "SHOULD_USE_SAFETY_SPEED",
                    "vehicleSafeSpeed" to 15, "vehicleNormalSpeed" to 25))
            }
        }
        on("PUT", "/users/speedManagement") { c ->
            withUser(c) { a ->
                a.normalSpeed = c.json.get("normalSpeed")?.asBoolean ?: false
                ok(mapOf("lastSessionCity" to lastSessionCity()))
            }
        }

        // ---- coupons and referral ----
        on("POST", "/promocode/redeem") { c ->
            withUser(c) { a ->
                val promotion = promotions[c.string("code").orEmpty().trim().uppercase()]
                // The code is trimmed and upper-cased before lookup, so " welcome5 " redeems
                // WELCOME5.
                when {
                    promotion == null -> error(404, "Unknown code")
                    // Each promotion can be redeemed once per account, even after its coupon has
                    // been used.
                    a.coupons.any { it.promotion == promotion } -> error(409, "Code already redeemed")
                    else -> {
                        a.coupons += RedeemedCoupon(UUID.randomUUID().toString(), promotion, System.currentTimeMillis())
                        ok()
                    }
                }
            }
        }
        on("GET", "/coupons/valid") { c ->
            withUser(c) { a ->
                val now = System.currentTimeMillis()
                // Only coupons that are unused and not yet expired are listed; value is null for a
                // minutes-only promotion such as FREERIDE.
                ok(a.coupons.filter { it.usedOnTrip == null && it.expiresAt > now }.map { coupon ->
                    val p = coupon.promotion
                    mapOf("id" to coupon.id, "createdAt" to date(coupon.createdAt), "expirationDate" to date(coupon.expiresAt),
                        "promoCode" to p.code, "userId" to a.userId, "value" to p.value?.toDouble(),
                        "freeRideDuration" to p.freeRideMinutes, "currency" to currency(),
                        "promotion" to mapOf("description" to p.description, "disclaimer" to "Valid for ${p.validDays} days",
                            "id" to p.code, "name" to p.name,
                            "payingPartner" to mapOf("id" to "stand-in", "logoUrl" to "$baseUrl/markers/partner.png", "name" to "Stand-in")))
                })
            }
        }
        on("GET", "/users/referral") { c ->
            withUser(c) { a ->
                // The referral link without its scheme or code: the app makes "https://" + link + code of it.
                ok(mapOf("dynamicLink" to "${baseUrl.substringAfter("://")}/r-", "referralCode" to a.referralCode,
                    "referralCodeUsages" to accounts.values.count { it.referredBy == a.referralCode }))
            }
        }

        // ---- map: vehicles, details, places, configuration, zones ----
        on("GET", "/vehicles/viewport") { c ->
            val south = c.query["bottomRightLat"]?.toDoubleOrNull() ?: -90.0
            // A missing bound widens the box to the whole world, and the parameter names keep the
            // app's "lng" spelling.
            val east = c.query["bottomRightlng"]?.toDoubleOrNull() ?: 180.0
            val north = c.query["topLeftLat"]?.toDoubleOrNull() ?: 90.0
            val west = c.query["topLeftlng"]?.toDoubleOrNull() ?: -180.0
            // Vehicles on an active trip are left off the map.
            val inUse = trips.values.filter { it.active }.map { it.vehicle }.toSet()
            // Ranges run from south to north and west to east, so a box with south above north
            // shows nothing.
            val shown = vehicles.values.filter { it !in inUse && it.latitude in south..north && it.longitude in west..east }
            // Types come from the whole fleet, so groups and filters list every type even when
            // none is in view.
            val types = vehicles.values.map { it.type }.distinct()
            ok(mapOf(
                "vehicles" to shown.map {
                    mapOf("id" to it.id, "lat" to it.latitude, "lng" to it.longitude, "type" to it.type,
                        "marker" to it.type.lowercase(), "group" to it.type.lowercase(), "batteryLevel" to "${it.batteryPercent}%")
                },
                "groups" to types.map { type ->
                    val name = type.lowercase()
                    mapOf("name" to name, "minZoomAllowed" to 12.0, "minZoomForClusters" to 15.0,
                        "markers" to listOf(mapOf("name" to name, "url" to "$baseUrl/markers/$name.png")),
                        "miniMarkerUrl" to "$baseUrl/markers/$name-mini.png",
                        "sizeMap" to mapOf("2" to "$baseUrl/markers/cluster-2.png", "10" to "$baseUrl/markers/cluster-10.png"))
                },
                "filters" to types.map { mapOf("type" to it, "name" to it + "s", "hexColor" to colorOf(it)) }
            ))
        }
        // Looked up by Vehicle.id, the value the viewport sends as "id", not by code.
        on("GET", "/vehicles/([^/]+)") { c ->
            val v = vehicles.values.firstOrNull { it.id == c.groups[0] } ?: return@on error(404, "Unknown vehicle")
            ok(mapOf("imageUrl" to "$baseUrl/markers/${v.type.lowercase()}.png", "title" to "${v.type} ${v.code}",
                "text" to "${formatted(Pricing.BASE)} to unlock + ${formatted(Pricing.PER_UNIT)}/min",
                "details" to v.code, "batteryInfo" to batteryInfo(v)))
        }
        on("GET", "/pointsOfInterest/getClosest") { c ->
            val lat = c.query["latitude"]?.toDoubleOrNull() ?: city.latitude
            val lng = c.query["longitude"]?.toDoubleOrNull() ?: city.longitude
            val radius = c.query["radiusInMeters"]?.toDoubleOrNull() ?: 1000.0
            // The places within radiusInMeters (1000 by default) of the point, nearest first, by
            // meters().
            ok(places.map { it to meters(lat, lng, it.latitude, it.longitude) }.filter { it.second <= radius }.sortedBy { it.second }
                .map { (p, _) ->
                    mapOf("id" to p.id, "name" to p.name, "address" to p.address, "latitude" to p.latitude,
                        "longitude" to p.longitude, "promotionalAssetUrl" to "$baseUrl/markers/${p.id}.png")
                })
        }
        on("GET", "/map/configuration") {
            ok(mapOf("name" to city.name, "backgroundColor" to "#66000000",
                "mapUrls" to listOf("$baseUrl/map/service-area.geojson", "$baseUrl/map/parking.geojson")))
        }
        on("GET", "/map/service-area.geojson") {
            // The ring's five points close on the first one, and GeoJSON puts longitude first,
            // hence it[1] is added to the longitude and it[0] to the latitude.
            val d = 0.03
            val ring = listOf(listOf(-d, -d), listOf(-d, d), listOf(d, d), listOf(d, -d), listOf(-d, -d))
                .map { listOf(city.longitude + it[1], city.latitude + it[0]) }
            ok(featureCollection(mapOf("type" to "Polygon", "coordinates" to listOf(ring)), mapOf(
                "fillColor" to "#2200A6FF", "strokeColor" to "#FF00A6FF", "strokeWidth" to "2",
                "vehicle_layers" to listOf("All", "Bike", "Ebike", "Scooter"), "context" to listOf("main", "trip"))))
        }
        on("GET", "/map/parking.geojson") {
            // One point per place, with points_descriptions in the same order as the points.
            ok(featureCollection(mapOf("type" to "MultiPoint", "coordinates" to places.map { listOf(it.longitude, it.latitude) }),
                mapOf("vehicle_layers" to listOf("All", "Bike", "Ebike", "Scooter"), "context" to listOf("main", "trip"),
                    "imageUrl" to "$baseUrl/markers/parking.png", "points_descriptions" to places.map { mapOf("imageUrl" to "$baseUrl/markers/parking.png", "title" to it.name, "subtitle_1" to it.address) })))
        }
        // The colour comes from the name up to its first "-", capitalised: "scooter-mini" gives
        // Scooter yellow, while "cluster-2" and "poi-1" fall to grey.
        on("GET", "/markers/([^/]+)\\.png") { c ->
            Reply(200, Png.dot(colorOf(c.groups[0].substringBefore("-").replaceFirstChar { it.uppercase() })), "image/png")
        }

        // ---- scan and trips ----
        on("POST", "/scan") { c ->
            withUser(c) {
                val code = c.string("code").orEmpty().trim()
                val label = code.split("/").last()
                val vehicle = vehicles[label]
                // Checked in order: a page URL of this server, a vehicle while the rules are
                // pending, a vehicle, a payee, and otherwise 404.
                when {
                    code.startsWith("$baseUrl/pages/") -> ok(mapOf("scanType" to "WEBVIEW", "url" to code, "loadingMessage" to "Opening the page"))
                    vehicle != null && unlockRulesPending -> ok(mapOf("scanType" to "WEBVIEW", "url" to "$baseUrl/pages/unlock-rules", "loadingMessage" to "Opening the rules"))
                    // The URL is the trip-start route below, keyed by vehicle code.
                    vehicle != null -> ok(mapOf("scanType" to "TRIP", "url" to "$baseUrl/vehicles/${vehicle.code}/trips",
                        "loadingMessage" to "Unlocking ${vehicle.type.lowercase()} ${vehicle.code}", "bluetoothProtocolVersion" to vehicle.protocol))
                    label in payees -> ok(mapOf("scanType" to "YELLOW_PAY", "url" to "$baseUrl/transfers/$label",
                        "loadingMessage" to "Paying ${formatted(payees.getValue(label))}"))
                    else -> Reply(404, mapOf("title" to "Unknown code", "errorMessage" to "No vehicle has the code $label"))
                }
            }
        }
        on("POST", "/vehicles/([^/]+)/trips") { c ->
            withUser(c) { a ->
                val vehicle = vehicles[c.groups[0]] ?: return@withUser Reply(404, tripError("Unknown vehicle", "No vehicle has the code ${c.groups[0]}"))
                // Checked in this order, so a user with a ride in progress gets 409 even for a
                // vehicle that another user is riding.
                when {
                    vehicle.code in rejectedCodes -> Reply(403, tripError("Vehicle unavailable", "The vehicle ${vehicle.code} cannot be used now"))
                    activeTrip(a) != null -> Reply(409, tripError("Ride in progress", "End your current ride before starting another"))
                    trips.values.any { it.vehicle == vehicle && it.active } -> Reply(409, tripError("Vehicle in use", "Someone else is riding ${vehicle.code}"))
                    a.balance < Pricing.MINIMUM_BALANCE -> Reply(402, tripError("Not enough balance",
                        "You need at least ${formatted(Pricing.MINIMUM_BALANCE)} to ride", "Add money", "$baseUrl/pages/wallet"))
                    else -> {
                        val trip = Trip(UUID.randomUUID().toString(), a, vehicle, System.currentTimeMillis())
                        // A body with manuallyTyped true records "created (typed)".
                        trip.events += "created" + if (c.json.get("manuallyTyped")?.asBoolean == true) " (typed)" else ""
                        trips[trip.id] = trip
                        // The top speed is 15 only for a safety-speed vehicle whose user has not
                        // chosen normal speed.
                        val body = linkedMapOf<String, Any?>("trip" to tripJson(trip),
                            "scooterRemoteConfiguration" to mapOf("maxSpeed" to if (vehicle.code in safetySpeedCodes && !a.normalSpeed) 15 else 25,
                                "isLightOn" to true))
                        // Bluetooth credentials are sent only for vehicles that carry an aes
                        // value.
                        if (vehicle.aes != null) {
                            body["aes"] = vehicle.aes
                            body["bluetoothMac"] = vehicle.bluetoothMac
                            body["password"] = vehicle.password
                            body["bluetoothProtocolVersion"] = vehicle.protocol
                        }
                        ok(body)
                    }
                }
            }
        }
        on("GET", "/trips/([^/]+)") { c ->
            val trip = trips[c.groups[0]] ?: return@on error(404, "Unknown trip")
            // The poll itself moves the trip forward. With RUNNING, no call is passed, so the ride
            // starts without a first path point.
            if (trip.status == "UNLOCKING") when (unlock) {
                Unlock.RUNNING -> run(trip, null)
                Unlock.FAILURE -> trip.status = "UNLOCK_FAILURE"
                Unlock.NONE -> Unit
            }
            // Retry-After is sent on every answer, whatever the status.
            ok(tripJson(trip), mapOf("Retry-After" to "3"))
        }
        // The area check uses the vehicle's position on the server, which moveVehicle sets, not a
        // position sent by the app.
        on("GET", "/trips/([^/]+)/validateClose") { c ->
            val trip = trips[c.groups[0]] ?: return@on error(404, "Unknown trip")
            when {
                trip.status != "RUNNING" -> Reply(409, alert("Ride not running", "This ride is not running.", "UNDERSTOOD", "OK"))
                !inServiceArea(trip.vehicle.latitude, trip.vehicle.longitude) -> Reply(422,
                    alert("Outside the area", "Park inside the service area to end the ride.", "CHAT_ZENDESK", "Talk to us"))
                else -> ok()
            }
        }
        // The action is the letters after the trip id; tripAction does not check who the caller
        // is.
        on("POST", "/trips/([^/]+)/([A-Za-z]+)") { c -> tripAction(c, c.groups[0], c.groups[1]) }
        // reversed() returns a copy, newest receipt first.
        on("GET", "/receipts") { c -> withUser(c) { a -> ok(a.receipts.reversed()) } }

        // ---- reports ----
        on("POST", "/issueReports") { c -> issueReports += c.json; ok() }
        // Any JSON value is kept; a body that is not JSON fails and becomes a 500 in handle.
        on("POST", "/location/bluetooth") { c -> bluetoothReports.add(gson.fromJson(c.body, JsonElement::class.java)); ok() }

        // ---- wallet ----
        on("GET", "/wallet/checkBalance") { c ->
            withUser(c) { a ->
                ok(mapOf("allowTrip" to (a.balance >= Pricing.MINIMUM_BALANCE), "formattedBalance" to money(a.balance),
                    "addBalanceUrl" to "$baseUrl/pages/wallet"))
            }
        }
        on("POST", "/transfers/([^/]+)") { c ->
            withUser(c) { a ->
                val amount = payees[c.groups[0]] ?: return@withUser Reply(404, mapOf("title" to "Unknown code",
                    "message" to "Nobody can be paid with this code"))
                // With too little balance, nothing is taken: a balance of 4.00 against PAY-CAFE's
                // 4.50 gets 402.
                if (a.balance < amount) Reply(402, mapOf("title" to "Not enough balance", "message" to "You need ${formatted(amount)}",
                    "actionTitle" to "Add money", "actionUrl" to "$baseUrl/pages/wallet"))
                else {
                    a.balance -= amount
                    ok(mapOf("title" to "Paid", "message" to "You paid ${formatted(amount)} to ${c.groups[0]}",
                        "url" to "$baseUrl/pages/wallet"))
                }
            }
        }

        // ---- pay API (/pay/...) ----
        on("POST", "/auth/user") { c ->
            val a = accounts[c.string("userId")] ?: return@on error(404, "Unknown user")
            // After the /pay prefix is stripped, userId must be an account id; a missing pin
            // stores null, which later token requests refuse.
            a.pin = c.string("pin")
            pay(a, authResponse(a))
        }
        on("POST", "/auth/token") { c ->
            val a = accounts[c.string("username")] ?: return@on error(404, "Unknown user")
            // username is the account id and password the PIN. Each success issues a new pay JWT,
            // which user() then accepts as Authorization.
            if (a.pin == null || a.pin != c.string("password")) Reply(400, mapOf("message" to "Wrong PIN"))
            else {
                a.payJwt = "pay-" + UUID.randomUUID()
                pay(a, mapOf("access_token" to a.payJwt))
            }
        }
        on("GET", "/auth/user/([^/]+)/lastSession") { c ->
            val a = accounts[c.groups[0]] ?: return@on error(404, "Unknown user")
            // 404 until a PIN has been set through /auth/user.
            if (a.pin == null) error(404, "No PIN yet") else pay(a, authResponse(a))
        }
        // Three features are enabled: boleto and credit-card money in, and transfers out.
        on("GET", "/wallet/current") { c ->
            withUser(c) { a ->
                val features = listOf("inViaBoleto", "inViaCreditCard", "inViaOxxoPay", "inViaMoney", "inViaTransfer", "inViaTed",
                    "inViaPaypalAccount", "outViaBill", "outViaSale", "outViaTed", "outViaSpei", "outViaTransfer",
                    "outViaCellPhoneTopUp", "outViaTransportCardTopUp", "outViaDonation", "outViaServices")
                    .associateWith { it == "inViaCreditCard" || it == "inViaBoleto" || it == "outViaTransfer" }
                // The user counts as new until their first receipt. A name with one word gives an
                // empty lastName, and "Rider ab12" splits into "Rider" and "ab12".
                pay(a, mapOf(
                    "enabledFeatures" to features,
                    "city" to mapOf("id" to "city-1", "name" to city.name, "countryId" to city.countryId),
                    "minimumAmountForProvider" to 10.0, "maxUserBalance" to 2000.0, "maxUserMonthlyMoneyIn" to 5000.0,
                    "userWalletConfig" to mapOf("autoRefill" to mapOf("optIn" to (a.autoRefillGroup == "A"), "amount" to 20.0),
                        "isNewUser" to a.receipts.isEmpty()),
                    "countryWalletConfig" to mapOf("autoFillTriggerAmount" to 5.0, "minimumAmountForBikes" to Pricing.MINIMUM_BALANCE.toDouble(),
                        "minimumAmountForScooters" to Pricing.MINIMUM_BALANCE.toDouble()),
                    "balance" to a.balance.toDouble(), "formattedBalance" to money(a.balance),
                    "addBalanceUrl" to "$baseUrl/pages/wallet",
                    "userData" to mapOf("firstName" to a.name.substringBefore(" "), "lastName" to a.name.substringAfter(" ", "")),
                    "payServices" to emptyList<Any>()
                ))
            }
        }
        // Accounts without a group report "not_in_experiment"; only group A counts as enabled.
        on("GET", "/wallet/autoRefillExperiment") { c ->
            withUser(c) { a ->
                pay(a, mapOf("group" to (a.autoRefillGroup ?: "not_in_experiment"), "isEnabled" to (a.autoRefillGroup == "A")))
            }
        }
        // A body without group clears the group to null.
        on("POST", "/wallet/autoRefillExperiment") { c ->
            withUser(c) { a ->
                a.autoRefillGroup = c.string("group")
                pay(a, authResponse(a))
            }
        }

        // ---- web pages the app opens in web views ----
        on("GET", "/pages/([^/]+)") { c ->
            val title = c.groups[0].replace('-', ' ').replaceFirstChar { it.uppercase() }
            // "how-scooters-work" gives the title "How scooters work". The user line names the
            // caller from the header or current, with the formatted balance.
            val who = user(c)?.let { "<p>${it.name} · ${formatted(it.balance)}</p>" }.orEmpty()
            Reply(200, "<html><body><h1>$title</h1>$who</body></html>", "text/html; charset=utf-8")
        }
    }

    private fun tripAction(c: Call, id: String, action: String): Reply {
        val trip = trips[id] ?: return error(404, "Unknown trip")
        // Every action is recorded in the trip's events first, even one answered 404 below.
        trip.events += action
        when (action) {
            "bluetoothUnlockConfirm" -> {
                // Only an UNLOCKING trip starts; a repeated confirmation changes nothing but still
                // returns the trip.
                if (trip.status == "UNLOCKING") run(trip, c)
                return ok(tripJson(trip))
            }
            "bluetoothLockConfirm" -> {
                // Ends only a RUNNING trip; missing coordinates fall back to the vehicle's
                // position in end.
                if (trip.status == "RUNNING") end(trip, c.double("lat"), c.double("lng"))
                return ok(tripJson(trip))
            }
            "finishScooterTrip" -> {
                // Unlike the lock confirmation, finishing a trip that is not running is refused
                // with 409.
                if (trip.status != "RUNNING") return Reply(409, alert("Ride not running", "This ride is not running.", "UNDERSTOOD", "OK"))
                end(trip, c.double("lat"), c.double("lng"))
                // The reported battery replaces the vehicle's value after the ride ends; vitals of
                // 15 make its later rides report LOW and show the low-battery message while
                // running.
                c.json.getAsJsonObject("vitals")?.get("batteryPercent")?.takeIf { !it.isJsonNull }?.let { trip.vehicle.batteryPercent = it.asInt }
                return ok(tripJson(trip))
            }
            "bluetoothUnlockFailure", "bluetoothUnlockTimeOut", "bluetoothLockTimeOut", "stats" -> {
                tripEvents += c.json.apply { addProperty("tripId", id); addProperty("action", action) }
                return ok()
            }
            "rating" -> {
                // The rating must parse as an integer: "5" passes, while a missing rating or
                // "five" gets 400.
                trip.rating = c.string("rating")?.toIntOrNull() ?: return error(400, "rating is required")
                // Both the trip's receipt and the matching entry in the user's list get canBeRated
                // false. Without a receipt yet, only the rating is stored, and the receipt made
                // later sees it.
                trip.receipt?.let { receipt ->
                    val rated = receipt + ("canBeRated" to false)
                    trip.receipt = rated
                    trip.user.receipts.replaceAll { if (it["tripId"] == id) rated else it }
                }
                return ok()
            }
            "receipt" -> return ok(trip.receipt ?: receipt(trip, c).also { r -> trip.receipt = r; trip.user.receipts += r })
        }
        // Reached only by actions none of the branches handles.
        return error(404, "No trip action $action")
    }

    /** The vehicle has opened: the ride runs from now. */
    private fun run(trip: Trip, c: Call?) {
        trip.status = "RUNNING"
        trip.startDate = System.currentTimeMillis()
        // A first path point is added only when the call carries both lat and lng.
        val lat = c?.double("lat")
        val lng = c?.double("lng")
        if (lat != null && lng != null) trip.path.add(doubleArrayOf(lat, lng))
    }

    private fun end(trip: Trip, lat: Double?, lng: Double?) {
        trip.status = "ENDED"
        trip.endDate = System.currentTimeMillis()
        // Missing coordinates fall back to the vehicle's position; the vehicle then moves to the
        // end point, where the viewport and later area checks see it.
        trip.endLat = lat ?: trip.vehicle.latitude
        trip.endLng = lng ?: trip.vehicle.longitude
        trip.path.add(doubleArrayOf(trip.endLat!!, trip.endLng!!))
        trip.vehicle.latitude = trip.endLat!!
        trip.vehicle.longitude = trip.endLng!!
    }

    /** The receipt: the price of the ride's time, less the oldest unused coupon, taken from the wallet. */
    private fun receipt(trip: Trip, c: Call): Map<String, Any?> {
        // A trip still running is ended here, and end coordinates of 0.0 count as absent.
        // tripAction stores the first receipt on the trip, so the wallet is charged once per trip.
        if (trip.status == "RUNNING") end(trip, c.double("endLat")?.takeIf { it != 0.0 }, c.double("endLng")?.takeIf { it != 0.0 })
        val now = System.currentTimeMillis()
        val seconds = trip.runningSeconds(now)
        // A trip that never started costs nothing.
        val total = if (trip.startDate == null) BigDecimal.ZERO else Pricing.price(seconds)
        // The oldest usable coupon, in redemption order, applies only when the ride costs
        // something, so free rides leave coupons unused.
        val coupon = trip.user.coupons.firstOrNull { it.usedOnTrip == null && it.expiresAt > now }?.takeIf { total.signum() > 0 }
        // The discount is the promotion's value, or PER_UNIT × free minutes, capped at the total:
        // WELCOME5 on a 3.00 ride gives 3.00 off and nothing due.
        val discount = coupon?.let {
            (it.promotion.value ?: Pricing.PER_UNIT * BigDecimal(it.promotion.freeRideMinutes ?: 0)).min(total)
        } ?: BigDecimal.ZERO
        coupon?.usedOnTrip = trip.id
        val due = total - discount
        // Nothing stops the balance from going below zero.
        trip.user.balance -= due
        // A positive distance sent by the app wins over the distance from the trip's path.
        val distance = c.double("distance")?.takeIf { it > 0 } ?: trip.distanceMeters()
        return linkedMapOf(
            "duration" to seconds, "createdAt" to date(now), "startDate" to date(trip.startDate ?: trip.createdAt),
            "endDate" to date(trip.endDate), "distance" to distance, "cal" to (c.double("cal") ?: 0.0),
            "startLat" to trip.startLat, "startLng" to trip.startLng, "endLat" to trip.endLat, "endLng" to trip.endLng,
            "label" to trip.vehicle.code, "tripId" to trip.id, "vehicleType" to trip.vehicle.type,
            "formattedUserAmountDue" to money(due), "formattedTotalAmount" to money(total),
            "formattedAppliedDiscount" to money(discount),
            "couponResponse" to coupon?.let {
                mapOf("title" to it.promotion.name, "description" to it.promotion.description, "formattedValue" to money(discount))
            },
            "canBeRated" to (trip.rating == null)
        )
    }

    private fun tripError(title: String, message: String, actionTitle: String? = null, actionUrl: String? = null) =
        mapOf("title" to title, "message" to message, "actionTitle" to actionTitle, "actionUrl" to actionUrl)

    /**
     * Once the account has a pay JWT, every pay answer repeats it in X-REFRESH-JWT.
     */
    private fun pay(a: Account, body: Any) = ok(body, a.payJwt?.let { mapOf("X-REFRESH-JWT" to it) } ?: emptyMap())

    private fun menuItem(type: String, label: String, detail: String?, url: String?) =
        mapOf("type" to type, "content" to mapOf("label" to label, "detail" to detail, "url" to url))

    /**
     * A collection with exactly one feature.
     */
    private fun featureCollection(geometry: Map<String, Any>, properties: Map<String, Any>) =
        mapOf("type" to "FeatureCollection", "features" to listOf(mapOf("type" to "Feature", "geometry" to geometry, "properties" to properties)))

    /**
     * Any other type, including the names of cluster and place markers, is grey.
     */
    private fun colorOf(type: String) = when (type) { "Scooter" -> "#FFD100"; "Bike" -> "#00A650"; "Ebike" -> "#0070F0"; else -> "#888888" }
}
