/*
 * Builds intents that open WebViewActivity with a URLRequest, a title and a list of synchronous
 * URL transformers as extras. Both entry points first pass the URL through
 * addCustomQueryStringParameters, which adds auth and JWT query parameters only for hosts under
 * GROW_PAY_HOST. open goes further: it applies the synchronous transformers itself. When async
 * transformers are given, open chains them through Rx and starts the activity from the callback.
 */
package br.com.caldador.service

import android.content.Context
import android.content.Intent
import br.com.caldador.application.extensions.appendingQueryParameters
import br.com.caldador.application.extensions.reduce
import br.com.caldador.ui.activities.WebViewActivity
import br.com.caldador.ui.activities.webview.AsyncURLRequestTransformer
import br.com.caldador.ui.activities.webview.QueryParameterURLTransformer
import br.com.caldador.ui.activities.webview.URLRequest
import br.com.caldador.ui.activities.webview.URLRequestTransformer
import com.selrabex.models.headers.GrowHttpHeadersManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.URI
import java.net.URISyntaxException
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

class WebViewService @Inject constructor(private val context: Context,
                                         private val usersService: UsersService) {

    /**
     * Holds the subscription of the latest async transformation chain; each call to transform
     * overwrites it.
     */
    private var transformationDisposable: Disposable? = null

    // region Public methods
    fun getWebViewActivityIntent(url: String,
                                 title: String = "",
                                 requestTransformers: ArrayList<URLRequestTransformer> = arrayListOf()) : Intent {

        // Unlike open, only the host-based parameters are added here. Transformers are passed as
        // an extra but not applied now, and no launch flags are set, so the caller starts the
        // returned intent.
        val enrichedURL = addCustomQueryStringParameters(url)
        val request = URLRequest(url = enrichedURL)
        return Intent(context, WebViewActivity::class.java).apply {
            putExtra("KEY_PAGE_URL_REQUEST", request)
            putExtra("KEY_TITLE", title)
            putParcelableArrayListExtra("URL_REQUEST_TRANSFOMERS", requestTransformers)
        }
    }

    /**
     * Does nothing when url is null.
     */
    fun open(url: String?,
             title: String = "",
             requestTransformers: ArrayList<URLRequestTransformer> = arrayListOf(),
             asyncRequestTransformers: ArrayList<AsyncURLRequestTransformer> = arrayListOf()) {

        url?.let {
            val intent = Intent(context, WebViewActivity::class.java)
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK,
            // and context here is an injected plain Context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // These three are appended to the passed list itself, so they run after any
            // caller-supplied transformers, and a list the caller reuses gains them again on each
            // call.
            requestTransformers.add(QueryParameterURLTransformer("lang", Locale.getDefault().language))
            requestTransformers.add(QueryParameterURLTransformer("brand", "Yellow".toLowerCase(Locale.getDefault())))
            requestTransformers.add(QueryParameterURLTransformer("userAgent", "Android/1.18.0-11800"))

            // Transformers run in list order, each seeing the previous one's output, and one is
            // skipped when its needsTransform returns false for the current URL.
            var transformedReturnURL = addCustomQueryStringParameters(url)
            requestTransformers.forEach { transformer ->
                if (transformer.needsTransform(transformedReturnURL)) {
                    transformedReturnURL = transformer.transform(transformedReturnURL)
                }
            }
            val request = URLRequest(url = transformedReturnURL)
            // Without async transformers the activity starts right away; otherwise it starts only
            // from the transform callback, on the main thread, after the chain succeeds or fails.
            if (asyncRequestTransformers.isEmpty()) {
                intent.putExtra("KEY_PAGE_URL_REQUEST", request)
                intent.putExtra("KEY_TITLE", title)
                intent.putParcelableArrayListExtra("URL_REQUEST_TRANSFOMERS", requestTransformers)
                context.startActivity(intent)
            } else {
                transform(request, asyncRequestTransformers) {
                    intent.putExtra("KEY_PAGE_URL_REQUEST", it)
                    intent.putExtra("KEY_TITLE", title)
                    intent.putParcelableArrayListExtra("URL_REQUEST_TRANSFOMERS", requestTransformers)
                    context.startActivity(intent)
                }
            }
        }
    }
    //endregion

    // region Private methods
    private fun addCustomQueryStringParameters(url: String): String {
        // result stays null unless the URL is on the pay host and a user id exists. The JWT
        // parameters are appended to result, so with no user id neither jwtPay nor jwtUser is
        // added and url comes back unchanged. Example: a user id plus only a payments JWT gives
        // url with auth and jwtPay.
        var result: String? = null
        if (isGrowPayHost(url)) {
            val userId = usersService.getApiToken()?.userId
            val payments = GrowHttpHeadersManager.getPaymentsApiJwt()
            val cognito = GrowHttpHeadersManager.getTokenHeader()
            result = userId?.let { url.appendingQueryParameters(QUERY_KEY_AUTH, it) }
            payments?.let { result = result?.appendingQueryParameters(QUERY_KEY_JWT_PAY, it) }
            cognito?.let { result = result?.appendingQueryParameters(QUERY_KEY_JWT_USER, it) }
        }
        return result ?: url
    }

    private fun isGrowPayHost(url: String): Boolean {
        // A URL that fails to parse or has no host, such as a relative path, counts as not the pay
        // host.
        val host = try {
            URI(url).host
        } catch (e: URISyntaxException) {
            null
        } ?: return false
        val normalizedHost = host.toLowerCase(Locale.ROOT)
        // Matches GROW_PAY_HOST and any subdomain, ignoring case; the dot in the suffix check
        // means pay.GROW_PAY_HOST matches but a longer single label that merely ends in the same
        // letters does not.
        return normalizedHost == GROW_PAY_HOST || normalizedHost.endsWith(".$GROW_PAY_HOST")
    }

    /**
     * Folds the async transformers into one Single that starts from Single.just(url), where each
     * flatMap feeds the previous transformer's output into the next. The result is delivered on
     * the main thread, and on any error completion gets the untransformed request, so the page
     * still opens.
     */
    private fun transform(url: URLRequest, asyncURLTransformers: List<AsyncURLRequestTransformer>, completion: (URLRequest) -> Unit) {
        this.transformationDisposable =
                ArrayList(asyncURLTransformers).reduce(Single.just(url)) { initial, transformer ->
                    initial.flatMap(transformer::transform)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe ({
                    completion(it)
                }){
                    completion(url)
                }
    }
    // endregion

    companion object {
        private const val QUERY_KEY_AUTH = "auth"
        private const val QUERY_KEY_JWT_PAY = "jwtPay"
        private const val QUERY_KEY_JWT_USER = "jwtUser"
        private const val GROW_PAY_HOST = "growpay.me"
    }
}
