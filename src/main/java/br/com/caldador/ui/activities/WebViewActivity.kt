/*
 * Shows a web page inside this activity using a URLRequest and a toolbar title taken from the
 * launching Intent. onCreate reads the extras, builds the toolbar, configures the WebView with a
 * DefaultWebClient, a JavaScript bridge and a GeoWebChromeClient, and then loads the URL with the
 * request's headers. Both the hardware back button and the toolbar's up arrow step back through
 * the WebView history before leaving the activity. Public methods let other code show or hide
 * progress, load URLs and run JavaScript, and activity results go to the web client first.
 */
package br.com.caldador.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import br.com.caldador.R
import br.com.caldador.service.UsersService
import br.com.caldador.service.WebViewService
import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.activities.webview.DefaultWebClient
import br.com.caldador.ui.activities.webview.GeoWebChromeClient
import br.com.caldador.ui.activities.webview.QueryParameterURLTransformer
import br.com.caldador.ui.activities.webview.URLRequest
import br.com.caldador.ui.activities.webview.URLRequestTransformer
import br.com.caldador.ui.activities.webview.WebAppInterface
import com.selrabex.base.BaseActivity
import kotlinx.android.synthetic.main.activity_webview.*
import javax.inject.Inject

class WebViewActivity : BaseActivity() {

    @Inject
    lateinit var usersService: UsersService

    @Inject
    lateinit var webViewService: WebViewService

    @Inject
    lateinit var analytics: Analytics

    private lateinit var webClient: DefaultWebClient

    private lateinit var urlRequest: URLRequest
    private lateinit var requestTransformers: ArrayList<URLRequestTransformer>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // The launching Intent must carry a URLRequest under KEY_PAGE_URL_REQUEST, because a null
        // extra fails this non-null cast.
        urlRequest = intent.getParcelableExtra(KEY_PAGE_URL_REQUEST) as URLRequest
        requestTransformers = intent.getParcelableArrayListExtra<URLRequestTransformer>(URL_REQUEST_TRANSFOMERS)

        // urlRequest has to be assigned before these calls. setUpUi checks its URL for the receipt
        // path, and setupWebView passes that URL to the chrome client.
        setUpUi()
        setupWebView()
        webview.loadUrl(urlRequest.url, urlRequest.headers)
        Log.d("WebViewActivity", "Final (transformed) URL: ${urlRequest.url}")
    }

    private fun setUpUi() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val pageTitle = intent.getStringExtra(KEY_TITLE)
        findViewById<TextView>(R.id.textViewToolbarTitle).text = pageTitle

        // show the small help button if it's the auto-refill receipt
        if (urlRequest.url.contains("/refill/receipt")) {
            imageViewWalletHomeHelpCenter.visibility = View.VISIBLE
            // The help page opens through webViewService with a transformer holding
            // source=autorefill_executed, and the analytics event is logged before it opens.
            imageViewWalletHomeHelpCenter.setOnClickListener {
                this.analytics.logSegmentHelpCenterOpenedAutoRefillExecuted()
                val title = this.getString(R.string.web_view_help_center_title)
                val tranformers = arrayListOf<URLRequestTransformer>(QueryParameterURLTransformer("source", "autorefill_executed"))
                webViewService.open("https://helpcenter.example/pay/how_to?brand=Sample", title, tranformers)
            }
        }
    }

    override fun onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // This mirrors onBackPressed. It calls super directly, since the history check has
                // already been done here, and it returns true so the up arrow counts as handled.
                if (webview.canGoBack()) {
                    webview.goBack()
                } else {
                    super.onBackPressed()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun startLoading() {
        // stopLoading uses GONE rather than INVISIBLE, so the hidden progress bar also gives up
        // its layout space.
        progressWebview.visibility = View.VISIBLE
    }

    fun stopLoading() {
        progressWebview.visibility = View.GONE
    }

    private fun setupWebView() {
        webClient = DefaultWebClient(this, usersService)
        webview.webViewClient = webClient
        // Page scripts reach WebAppInterface through the global name "Android". JavaScript must be
        // enabled for this bridge and for evaluateJavascript to work.
        webview.addJavascriptInterface(WebAppInterface(this, usersService), "Android")
        webview.settings.javaScriptEnabled = true
        webview.settings.setGeolocationEnabled(true)
        webview.webChromeClient = GeoWebChromeClient(urlRequest.url)
        webview.settings.domStorageEnabled = true
        webview.settings.databaseEnabled = true
    }

    fun load(url: String) {
        webview.loadUrl(url)
    }

    fun executeJavascript(javascript: String) {
        // A no-op callback is passed, so the script's result is dropped.
        executeJavascript(javascript) { }
    }

    fun executeJavascript(javascript: String, function: (String) -> Unit) {
        // evaluateJavascript runs asynchronously, and the callback gets the script's result as a
        // string.
        webview.evaluateJavascript(javascript, { function(it) })
    }

    override fun onActivityResult(requestCode: Int,
                                  resultCode: Int,
                                  data: Intent?) {
        // The web client returns true when it has consumed the result. Any other result falls
        // through to BaseActivity. webClient is set in onCreate, so it exists before any result
        // arrives.
        if (!this.webClient.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * These are Intent extra keys shared with whatever code launches this activity.
     */
    companion object {
        const val KEY_PAGE_URL_REQUEST = "KEY_PAGE_URL_REQUEST"
        const val URL_REQUEST_TRANSFOMERS = "URL_REQUEST_TRANSFOMERS"
        const val KEY_TITLE = "KEY_TITLE"
        const val BROADCAST_ACTION_SCOOTER_UNLOCK_RULES_ACCEPTED = "BROADCAST_ACTION_SCOOTER_UNLOCK_RULES_ACCEPTED"
    }
}
