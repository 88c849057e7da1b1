package br.com.caldador.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.model.MenuItemType
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.ReceiptsHistoryActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.URLRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.selrabex.TestDevice.idleUntil
import com.selrabex.models.responses.VehicleList
import com.selrabex.referrals.ReferralActivity
import com.zopim.android.sdk.prechat.ZopimChatActivity
import host.Device
import host.PlayServices
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The home map: the drawer's items (the session's menu items) and the screens they open, the help button and
 * the vehicle-type filters.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMapTest {

    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server.start(8089)
    }

    @After
    fun stopBackend() {
        server.stop()
        RequestProvider.unreadUpdates.clear()
    }

    private fun itemIndex(map: MapActivity, label: String): Int {
        val menu = map.findViewById<ListView>(R.id.menuListView)
        return (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItemConfiguration).text == label }
    }

    private fun tapItem(map: MapActivity, label: String) {
        map.findViewById<ListView>(R.id.menuListView).performItemClick(null, itemIndex(map, label), 0)
    }

    /** The drawer's item with this label, tapped, and the screen it starts. */
    private fun openItem(map: MapActivity, label: String): Intent {
        shadowOf(app).clearNextStartedActivities()
        tapItem(map, label)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun pageUrl(page: Intent) = page.getParcelableExtra<URLRequest>(WebViewActivity.KEY_PAGE_URL_REQUEST)!!.url.substringBefore('?')

    @Test
    @Config(shadows = [PlayServices.SignIn::class])
    fun `the drawer lists the session's menu items and each opens its screen, sign out goes back to the start`() {
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        assertEquals(MenuItemType.REFERRAL, (map.findViewById<ListView>(R.id.menuListView).adapter.getItem(1) as MenuItemConfiguration).item.type)

        assertEquals(ReceiptsHistoryActivity::class.java.name, openItem(map, "Trips").component!!.className)
        assertEquals(CouponsActivity::class.java.name, openItem(map, "Coupons").component!!.className)
        assertEquals("${server.baseUrl}/pages/how-scooters-work", pageUrl(openItem(map, "How it works")))
        assertEquals(ReferralActivity::class.java.name, openItem(map, "Invite friends").component!!.className)
        assertEquals("${server.baseUrl}/pages/wallet", pageUrl(openItem(map, "Wallet")))

        tapItem(map, "Sign out")
        val confirmation = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(map.getString(R.string.common_log_out_title), shadowOf(confirmation).title)
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { map.isFinishing }
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(null, app.getSharedPreferences("grin_data", Context.MODE_PRIVATE).getString("class com.selrabex.models.auth.ApiToken", null))
    }

    @Test
    fun `the help and chat items open the support screens and the help item counts the tickets with unread answers`() {
        RequestProvider.unreadUpdates.putAll(mapOf("ticket-1" to 3, "ticket-2" to 1))
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        val menu = map.findViewById<ListView>(R.id.menuListView)
        val helpRow = menu.adapter.getView(itemIndex(map, "Help"), null, menu)
        idleUntil { helpRow.findViewById<TextView>(R.id.badgeTextVIew).text.toString() == "2" }
        assertEquals("2", helpRow.findViewById<TextView>(R.id.badgeTextVIew).text.toString())

        val screens = listOf(openItem(map, "Help"), openItem(map, "Chat"))
        assertEquals(listOf(HelpCenterActivity::class.java.name, ZopimChatActivity::class.java.name), screens.map { it.component!!.className })
        screens.forEach { assertNotNull(it.component.toString(), app.packageManager.resolveActivity(it, 0)) }
    }

    @Test
    fun `the vehicle types the map is sent become its filters and a tap selects one`() {
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        // Google Maps never gets ready here, so the vehicles its idle camera asks for are asked as it would and handed on.
        val (lat, lng) = server.city.latitude to server.city.longitude
        val region = VisibleRegion(LatLng(lat - 0.05, lng - 0.05), LatLng(lat - 0.05, lng + 0.05), LatLng(lat + 0.05, lng - 0.05),
            LatLng(lat + 0.05, lng + 0.05), LatLngBounds(LatLng(lat - 0.05, lng - 0.05), LatLng(lat + 0.05, lng + 0.05)))
        var vehicles: VehicleList? = null
        map.vehicleService.vehiclesAround(region).subscribe { list -> vehicles = list }
        idleUntil { vehicles != null }
        map.onVehiclesLoaded(vehicles!!)

        val filters = map.findViewById<ViewGroup>(R.id.filtersContainerView)
        val chips = (0 until filters.childCount).map { filters.getChildAt(it) }
        assertEquals(listOf("SCOOTERS", "BIKES", "EBIKES"), chips.flatMap { Device.texts(it) })
        chips[1].findViewById<View>(R.id.button).performClick()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE), chips.map { it.findViewById<View>(R.id.hover).visibility })
    }

    @Test
    fun `the help button loads the session's help page with the app's query parameters`() {
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        map.findViewById<View>(R.id.helpCenterButton).performClick()

        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val request = page.getParcelableExtra<URLRequest>(WebViewActivity.KEY_PAGE_URL_REQUEST)!!
        assertTrue(request.url, request.url.startsWith("http://127.0.0.1:8089/pages/help?") && request.url.contains("&brand=yellow&"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(request.url, shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
