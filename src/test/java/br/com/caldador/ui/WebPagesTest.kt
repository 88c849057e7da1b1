/*
 * Opens the web page screen in two ways, from the map's drawer and from an intent built by hand,
 * and inspects its WebView through the Robolectric shadow. Before each test the server starts on
 * 8089 and internet and fine location are granted. The first test checks the loaded URL against
 * the session header, the geolocation prompt for each origin, and the page's bridge to coupons.
 * The second checks that an intent: link is handed to Android as the intent it carries.
 */
package br.com.caldador.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import backend.BackendServer
import br.com.caldador.R
import br.com.caldador.model.MenuItemType
import br.com.caldador.ui.activities.CouponsActivity
import br.com.caldador.ui.activities.MapActivity
import br.com.caldador.ui.activities.SplashScreenActivity
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.URLRequest
import br.com.caldador.ui.activities.webview.URLRequestTransformer
import br.com.caldador.ui.activities.webview.WebAppInterface
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import com.selrabex.TestDevice.nextStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The web page screen as WebViewService opens it: the URL and headers its transformers make, and what the page may ask of the app.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val server = BackendServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start(8089)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theDrawersWalletLoadsTheWalletPageWithTheFingerprintAndTokenAndThePageMayAskForCouponsAndTheLocation() {
        // Signs in on the server, builds the splash screen and then the map from the intent the
        // splash started.
        TestDevice.signIn(server)
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        val map = Robolectric.buildActivity(MapActivity::class.java, nextStarted(MapActivity::class.java)).setup().get()
        val menu = map.findViewById<ListView>(R.id.menuListView)
        // Finds the position of the WALLET item in the drawer's adapter; first throws if the menu
        // has none.
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItemConfiguration).item.type == MenuItemType.WALLET }, 0)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, nextStarted(WebViewActivity::class.java)).setup().get()

        val web = shadowOf(page.findViewById<WebView>(R.id.webview))
        // The session id is taken from the X-Session-ID header, and the URL must carry the same
        // value.
        val sessionId = web.lastAdditionalHttpHeaders["X-Session-ID"]!!
        // Regex.matches needs the whole URL to match, so nothing may follow the jwt, which must be
        // two dot-separated parts ending in a dot.
        val url = Regex("""http://127\.0\.0\.1:8089/pages/wallet\?lang=\w+&brand=yellow&userAgent=Android/1\.18\.0-11800&sessionId=$sessionId&jwt=[\w-]+\.[\w-]+\.""")
        assertTrue(web.lastLoadedUrl, url.matches(web.lastLoadedUrl))

        var allowed = false
        // A prompt from the backend's own origin is allowed; the callback writes the decision into
        // allowed.
        web.webChromeClient.onGeolocationPermissionsShowPrompt("http://127.0.0.1:8089", GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        assertTrue(allowed)
        // A prompt from another origin must be refused, overwriting the earlier true.
        web.webChromeClient.onGeolocationPermissionsShowPrompt("https://elsewhere.example/", GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        assertFalse(allowed)
        (web.getJavascriptInterface("Android") as WebAppInterface).startCouponsFlow()
        // The coupons flow must start CouponsActivity titled "Promotions".
        assertEquals("Promotions", nextStarted(CouponsActivity::class.java).getStringExtra(CouponsActivity.KEY_TITLE))
    }

    @Test
    fun anIntentLinkOnAPageOpensTheIntentItCarries() {
        // An empty transformer list, so the page is opened with its URL request as given.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)
            .putExtra(WebViewActivity.KEY_PAGE_URL_REQUEST, URLRequest("${server.baseUrl}/pages/help"))
            .putParcelableArrayListExtra(WebViewActivity.URL_REQUEST_TRANSFOMERS, arrayListOf<URLRequestTransformer>())).setup().get()
        val webView = page.findViewById<WebView>(R.id.webview)
        val link = Uri.parse("intent://www.rideshare.example/promo#Intent;scheme=https;end")
        // A dynamic proxy for WebResourceRequest whose getUrl returns the intent link; every other
        // method returns null.
        val tap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, method, _ ->
            if (method.name == "getUrl") link else null } as WebResourceRequest

        // The client must report the link as handled.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, tap))
        // The started activity's data must be the https URL from the intent link's scheme and
        // path.
        assertEquals("https://www.rideshare.example/promo", shadowOf(page).nextStartedActivity.dataString)
    }
}
