package br.com.caldador.ui

import android.view.View
import android.webkit.WebView
import android.widget.ListView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.model.MenuItemType
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.ReceiptsHistoryActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.URLRequest
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home map's drawer: the session's menu items and the screens they open.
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
    }

    @Test
    fun `the drawer lists the session's menu items and the trips item opens the receipts history`() {
        Device.storeSignedInUser(app, server)
        val map = Device.launch(app, 2000) as MapActivity
        val menu = map.findViewById<ListView>(R.id.menuListView)
        val types = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItemConfiguration).item.type }
        assertEquals(MenuItemType.REFERRAL, types[1])

        menu.performItemClick(null, types.indexOf(MenuItemType.TRIP_HISTORY), 0)
        assertEquals(ReceiptsHistoryActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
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
