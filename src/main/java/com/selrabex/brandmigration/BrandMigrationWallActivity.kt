/*
 * Shows the brand migration web page, with a header for the logged-in user and a button that opens
 * an external download link. onCreate injects, inflates the layout, wires the header and button,
 * and configures the WebView before loading the page, so the client and settings apply to the
 * first load. The inner WebViewClient shows the progress bar while each page loads, and back
 * presses step through the WebView's history before leaving the activity.
 */
package com.selrabex.brandmigration

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import br.com.caldador.R
import br.com.caldador.service.UsersService
import br.com.caldador.ui.ImageWithTitleAndSubtitleComponent
import br.com.caldador.ui.ImageWithTitleAndSubtitleConfiguration
import br.com.caldador.ui.activities.webview.GeoWebChromeClient
import com.google.android.material.button.MaterialButton
import dagger.android.AndroidInjection
import javax.inject.Inject

class BrandMigrationWallActivity : AppCompatActivity() {

    @Inject
    lateinit var usersService: UsersService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before setUpUi, which reads usersService.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_brand_migration_wall)
        setUpUi()
        setupWebView()
        findViewById<WebView>(R.id.webView).loadUrl(BRAND_MIGRATION_URL)
    }


    private fun setUpUi() {
        // With no logged user the header is neither rendered nor made visible, keeping whatever
        // visibility the layout gives it.
        usersService.loggedUser()?.let { user ->
            val configuration = ImageWithTitleAndSubtitleConfiguration.fromUser(user)
            findViewById<ImageWithTitleAndSubtitleComponent>(R.id.userHeader).render(configuration)
            findViewById<ImageWithTitleAndSubtitleComponent>(R.id.userHeader).visibility = View.VISIBLE
        }

        findViewById<MaterialButton>(R.id.downloadAppButton).setOnClickListener {
            // ACTION_VIEW hands the link to another app; startActivity throws
            // ActivityNotFoundException if no app can handle it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_GRIN_APP_URL)))
        }
    }

    /**
     * The WebView's history is walked back first, and the activity closes only at the first page.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Called from SimpleWebViewClient on each page start and finish.
     */
    fun showLoading(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressWebView).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupWebView() {
        findViewById<WebView>(R.id.webView).apply {
            webViewClient = SimpleWebViewClient()
            // JavaScript, geolocation, DOM storage and database storage are all enabled, so the
            // loaded page can use scripts, location and local storage.
            settings.javaScriptEnabled = true
            settings.setGeolocationEnabled(true)
            webChromeClient = GeoWebChromeClient(BRAND_MIGRATION_URL)
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
        }
    }

    /**
     * Declared inner so the callbacks can reach the activity's showLoading.
     */
    inner class SimpleWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showLoading(false)
        }
    }


    companion object {
        private const val BRAND_MIGRATION_URL = "https://www.company.example/migration/"
        private const val DOWNLOAD_GRIN_APP_URL = "https://link.example/app-download"
    }

}
