// Stands in for Firebase Dynamic Links' shortening, which Play services asks of Google's server: a Robolectric
// shadow (on in robolectric.properties) whose short link keeps the long link's domain and takes a path made from
// the long link it is given.
package host

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(DynamicLink.Builder::class)
class DynamicLinks {

    @RealObject
    private lateinit var builder: DynamicLink.Builder
    private lateinit var longLink: Uri

    @Implementation
    fun setLongLink(link: Uri): DynamicLink.Builder {
        longLink = link
        return builder
    }

    @Implementation
    fun buildShortDynamicLink(): Task<ShortDynamicLink> {
        val short = longLink.buildUpon().clearQuery().path(Integer.toString(longLink.toString().hashCode() and Int.MAX_VALUE, 36)).build()
        return Tasks.forResult(object : ShortDynamicLink {
            override fun getShortLink() = short
            override fun getPreviewLink(): Uri = short.buildUpon().appendQueryParameter("d", "1").build()
            override fun getWarnings() = emptyList<ShortDynamicLink.Warning>()
        })
    }
}
