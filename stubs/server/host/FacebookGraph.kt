// Stands in for Facebook's Graph API server (an outside host): a Robolectric shadow (named in a test's
// @Config(shadows)) that answers the SDK's asynchronous `me` request with the profile the test gives, through
// the request's own callback on the main looper, as the SDK does with the server's answer.
package host

import android.os.Handler
import android.os.Looper
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.net.HttpURLConnection

@Implements(GraphRequest::class)
class FacebookGraph {

    @RealObject
    private lateinit var request: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask? {
        val answer = me.takeIf { request.graphPath == "me" } ?: return null
        val response = GraphResponse::class.java
            .getDeclaredConstructor(GraphRequest::class.java, HttpURLConnection::class.java, String::class.java, JSONObject::class.java)
            .apply { isAccessible = true }
            .newInstance(request, null, answer.toString(), answer)
        Handler(Looper.getMainLooper()).post { request.callback.onCompleted(response) }
        return null
    }

    companion object {
        /** The signed-in user's profile the Graph API answers `me` with. */
        var me: JSONObject? = null
    }
}
