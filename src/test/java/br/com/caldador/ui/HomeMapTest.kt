/*
 * Drives the signed-in home map under Robolectric against a local BackendServer on port 8089, with
 * the map and location shadows from GoogleMaps and PlayServices. Each test stores a signed-in
 * user, launches the app through Device.launch, acts on views (drawer rows, filter chips, buttons)
 * or on the GoogleMaps map, then waits with idleUntil, because requests and map updates finish
 * asynchronously. openItem clears the queue of started activities before it taps, so the intent it
 * returns is the one that tap started. The server starts before every test and stops after it, and
 * RequestProvider.unreadUpdates is cleared then too, because it is static state that would reach
 * later tests.
 */
package br.com.caldador.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.application.extensions.isMapVehicleLayerTypeValid
import br.com.caldador.model.MenuItemType
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.ReceiptsHistoryActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.URLRequest
import br.com.caldador.ui.adapters.map.MapVehicleLayer
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.selrabex.models.markers.MarkerDetailsConfiguration
import com.selrabex.TestDevice.idleUntil
import com.selrabex.referrals.ReferralActivity
import com.zopim.android.sdk.prechat.ZopimChatActivity
import host.Device
import host.GoogleMaps
import host.PlayServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import zendesk.support.RequestProvider
import zendesk.support.guide.HelpCenterActivity

/**
 * The home map: the drawer's items (the session's menu items) and the screens they open, the help button, the
 * vehicles on the map (GoogleMaps stands in for the renderer) and the vehicle-type filters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GoogleMaps.MapFragment::class, PlayServices.FusedClient::class])
class HomeMapTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val server = BackendServer()
    /**
     * A getter, so each read returns the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server.start(8089)
    }

    @After
    fun stopBackend() {
        server.stop()
        // The help-badge test fills unreadUpdates; clearing it here keeps its counts out of later
        // tests.
        RequestProvider.unreadUpdates.clear()
    }

    /**
     * Returns the adapter position whose MenuItemConfiguration text equals the label. first throws
     * NoSuchElementException when no row matches, so a renamed item fails here rather than tapping
     * the wrong row.
     */
    private fun itemIndex(map: MapActivity, label: String): Int {
        val menu = map.findViewById<ListView>(R.id.menuListView)
        return (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItemConfiguration).text == label }
    }

    private fun tapItem(map: MapActivity, label: String) {
        // performItemClick with a null view calls the list's item-click listener at that position,
        // as a tap would.
        map.findViewById<ListView>(R.id.menuListView).performItemClick(null, itemIndex(map, label), 0)
    }

    /** The drawer's item with this label, tapped, and the screen it starts. */
    private fun openItem(map: MapActivity, label: String): Intent {
        // Without this, an activity started earlier, for example by the previous openItem, would
        // be returned instead of the one this tap starts.
        shadowOf(app).clearNextStartedActivities()
        tapItem(map, label)
        // The start can be posted to run later, so wait until something is queued before taking
        // it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Takes the URL of the URLRequest that the web screen receives and drops its query string, so
     * .../pages/wallet?x=1 compares as .../pages/wallet.
     */
    private fun pageUrl(page: Intent) = page.getParcelableExtra<URLRequest>(WebViewActivity.KEY_PAGE_URL_REQUEST)!!.url.substringBefore('?')

    @Test
    @Config(shadows = [PlayServices.SignIn::class])
    fun `the drawer lists the session's menu items and each opens its screen, sign out goes back to the start`() {
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        // Position 1 must hold the referral item, which checks the order of the session's menu and
        // not just its contents.
        assertEquals(MenuItemType.REFERRAL, (map.findViewById<ListView>(R.id.menuListView).adapter.getItem(1) as MenuItemConfiguration).item.type)

        assertEquals(ReceiptsHistoryActivity::class.java.name, openItem(map, "Trips").component!!.className)
        assertEquals(CouponsActivity::class.java.name, openItem(map, "Coupons").component!!.className)
        assertEquals("${server.baseUrl}/pages/how-scooters-work", pageUrl(openItem(map, "How it works")))
        assertEquals(ReferralActivity::class.java.name, openItem(map, "Invite friends").component!!.className)
        assertEquals("${server.baseUrl}/pages/wallet", pageUrl(openItem(map, "Wallet")))

        // Sign out starts no screen directly, only a confirmation dialog, so this uses tapItem
        // rather than openItem.
        tapItem(map, "Sign out")
        val confirmation = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(map.getString(R.string.common_log_out_title), shadowOf(confirmation).title)
        // Confirming must finish the map and start the splash screen.
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { map.isFinishing }
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // After sign-out, the stored ApiToken entry must be gone from that preferences file.
        assertEquals(null, app.getSharedPreferences("grin_data", Context.MODE_PRIVATE).getString("class com.selrabex.models.auth.ApiToken", null))
    }

    @Test
    fun `the help and chat items open the support screens and the help item counts the tickets with unread answers`() {
        // Two tickets with 3 and 1 unread updates: the badge counts tickets, not updates, so it
        // must read 2 and not 4.
        RequestProvider.unreadUpdates.putAll(mapOf("ticket-1" to 3, "ticket-2" to 1))
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        val menu = map.findViewById<ListView>(R.id.menuListView)
        // getView builds a fresh row for the Help position. Its badge is filled in later, hence
        // the wait.
        val helpRow = menu.adapter.getView(itemIndex(map, "Help"), null, menu)
        idleUntil { helpRow.findViewById<TextView>(R.id.badgeTextVIew).text.toString() == "2" }
        assertEquals("2", helpRow.findViewById<TextView>(R.id.badgeTextVIew).text.toString())

        val screens = listOf(openItem(map, "Help"), openItem(map, "Chat"))
        assertEquals(listOf(HelpCenterActivity::class.java.name, ZopimChatActivity::class.java.name), screens.map { it.component!!.className })
        // resolveActivity checks that each intent matches a declared activity; the component name
        // is the failure message.
        screens.forEach { assertNotNull(it.component.toString(), app.packageManager.resolveActivity(it, 0)) }
    }

    @Test
    fun `resuming the map asks once for the wallet item's balance, however often the drawer has drawn its rows`() {
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        val menu = map.findViewById<ListView>(R.id.menuListView)
        // Drawing the wallet row three times must not add balance requests of its own.
        repeat(3) { menu.adapter.getView(itemIndex(map, "Wallet"), null, menu) }
        // The condition never holds, so this is a fixed wait that lets whatever the drawing
        // started reach the server before the log is cleared.
        idleUntil(1000) { false }

        // server.requests holds entries such as "GET /wallet/checkBalance". Clearing it leaves
        // only the requests made after refreshMenu.
        server.requests.clear()
        map.refreshMenu()
        idleUntil { "GET /wallet/checkBalance" in server.requests }
        // A second fixed wait gives any duplicate request time to arrive before the count must be
        // exactly one.
        idleUntil(1000) { false }
        assertEquals(1, server.requests.count { it == "GET /wallet/checkBalance" })
    }

    @Test
    fun `the map shows the vehicles in view as markers and a tap on one shows its details`() {
        // homeMap waits for SC0001, which stands 0.002° east of this centre.
        val (lat, lng) = server.city.latitude to server.city.longitude
        // Half a degree north is outside the area the map shows, so SC0002 must get no marker
        // there.
        server.moveVehicle("SC0002", lat + 0.5, lng)
        val (screen, map) = homeMap()
        // Each marker is a property map; "Position" holds its LatLng.
        val scooter = map.markers.first { it["Position"] == LatLng(lat, lng + 0.002) }
        assertTrue(map.markers.none { it["Position"] == LatLng(lat + 0.5, lng) })

        map.click(scooter)
        val details = screen.findViewById<View>(R.id.markerDetailsComponent)
        // The details fill in after the tap, so wait for the title.
        idleUntil { Device.texts(details).contains("Scooter SC0001") }
        // The first two texts of the details view must be the title and then the price line.
        assertEquals(listOf("Scooter SC0001", "R$ 3,00 to unlock + R$ 0,50/min"), Device.texts(details).take(2))
    }

    @Test
    fun `the vehicle types the map is sent become its filters and a tap on one draws the area, its vehicles and the parking points, and a tap on the map outside the area marks it`() {
        val (lat, lng) = server.city.latitude to server.city.longitude
        val (screen, map) = homeMap()
        val filters = screen.findViewById<ViewGroup>(R.id.filtersContainerView)
        val chips = (0 until filters.childCount).map { filters.getChildAt(it) }
        // One chip per vehicle type, in the order the types are sent; flatMap joins each chip's
        // texts.
        assertEquals(listOf("SCOOTERS", "BIKES", "EBIKES"), chips.flatMap { Device.texts(it) })
        // No area polygon is drawn before a filter is picked.
        assertTrue(map.polygons.isEmpty())

        // Tapping the second chip, BIKES, must move the hover highlight to that chip alone.
        chips[1].findViewById<View>(R.id.button).performClick()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), chips.map { it.findViewById<View>(R.id.hover).visibility })
        // A marker counts only when it is at that position and its Visible property is true,
        // because markers of other types can stay on the map hidden.
        val visible = { at: LatLng -> map.markers.any { it["Position"] == at && it["Visible"] == true } }
        // The three parking points, as offsets from the centre.
        val parking = listOf(LatLng(lat + 0.004, lng - 0.003), LatLng(lat + 0.02, lng + 0.01), LatLng(lat - 0.05, lng + 0.04))
        idleUntil { parking.all(visible) }
        assertEquals(1, map.polygons.size)
        // With BIKES picked, the scooter 0.002° east must be hidden and the bike 0.002° west
        // visible.
        assertEquals(listOf(false, true), listOf(LatLng(lat, lng + 0.002), LatLng(lat, lng - 0.002)).map(visible))

        // The centre lies inside the area; half a degree north lies outside it.
        val (inside, outside) = LatLng(lat, lng) to LatLng(lat + 0.5, lng)
        val shown = map.markers.size
        // A tap inside must add no marker.
        map.tap(inside)
        assertEquals(shown, map.markers.size)
        // A tap outside must add exactly one marker, placed last, at the tapped point.
        map.tap(outside)
        assertEquals(shown + 1, map.markers.size)
        assertEquals(outside, map.markers.last()["Position"])
        // Tapping inside again must remove that mark, back to the earlier count.
        map.tap(inside)
        assertEquals(shown, map.markers.size)
    }

    @Test
    fun `a zone that names no vehicle layers is in no layer`() {
        // The feature has no geometry, id "zone" and a single property, context, a JSON list
        // holding only "main". It names no vehicle layer, so even MapVehicleLayer.All must reject
        // it.
        val zone = GeoJsonFeature(null, "zone", hashMapOf("context" to "[\"main\"]"), null)
        assertFalse(zone.isMapVehicleLayerTypeValid(MapVehicleLayer.All))
    }

    /**
     * The home map of a signed-in user at the city centre, once the vehicles around are on it (the stand-in's scooter
     * SC0001 stands 0.002° east of the centre, the bike BI0004 0.002° west).
     */
    private fun homeMap(): Pair<MapActivity, GoogleMaps.StandInMap> {
        Device.storeSignedInUser(app, server)
        // Places the device at the centre, where SC0001 and BI0004 are near.
        Device.locateAt(app, server.city.latitude, server.city.longitude)
        val screen = Device.launch(app, 2000) as MapActivity
        // GoogleMaps.of returns null until the map exists, hence the safe calls while waiting for
        // SC0001's marker.
        idleUntil { GoogleMaps.of(screen)?.markers?.any { it["Position"] == LatLng(server.city.latitude, server.city.longitude + 0.002) } == true }
        return screen to GoogleMaps.of(screen)!!
    }

    @Test
    fun `the help button loads the session's help page with the app's query parameters`() {
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        // The help button starts the web screen directly, with no wait.
        map.findViewById<View>(R.id.helpCenterButton).performClick()

        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val request = page.getParcelableExtra<URLRequest>(WebViewActivity.KEY_PAGE_URL_REQUEST)!!
        // The URL must be the help page with the app's query parameters, among them brand=yellow
        // set between other parameters (an & on each side).
        assertTrue(request.url, request.url.startsWith("http://127.0.0.1:8089/pages/help?") && request.url.contains("&brand=yellow&"))
        // Building the web screen from that intent checks that its WebView loads exactly that URL.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(request.url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun `marker details and battery info built in code, not by a layout, show their configuration`() {
        // A bare parent for the components to be inflated against.
        val parent = LinearLayout(app)
        // Only the title and the price text are set; the other configuration fields are null.
        val details = MarkerDetailsComponent.from(MarkerDetailsConfiguration(null, "Scooter SC0009", "R$ 3,00 to unlock", null, null), app, parent)
        assertEquals("Scooter SC0009", details.findViewById<TextView>(R.id.titleLabel).text.toString())
        val battery = BatteryInfoComponent.from(BatteryInfoConfiguration.from("Charging"), app, parent)
        assertEquals("Charging", battery.findViewById<TextView>(R.id.statusLabel).text.toString())
    }
}
