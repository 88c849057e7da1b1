package br.com.caldador.ui.activities.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import br.com.caldador.service.UsersService
import br.com.caldador.ui.activities.WebViewActivity
import java.net.URISyntaxException

/**
 * Shows the activity's progress while a page loads. Links the WebView can't load (market:, tel:,
 * mailto:, intent:) go to the app that handles them.
 */
class DefaultWebClient(private val activity: WebViewActivity,
                       usersService: UsersService) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.startLoading()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.stopLoading()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        return openExternally(uri)
    }

    private fun openExternally(uri: Uri): Boolean {
        return try {
            // An intent: link carries the intent itself; as a browser does, it may only open a
            // browsable activity, and no component of its own choosing.
            val intent = if (uri.scheme == "intent") Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            } else Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        } catch (e: URISyntaxException) {
            false
        }
    }

    /**
     * The pages start no activity for a result, so none is handled here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
