// The views of layout activity_webview, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.activity_webview

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import br.com.caldador.R

val Activity.imageViewWalletHomeHelpCenter: ImageView get() = findViewById(R.id.imageViewWalletHomeHelpCenter)
val Activity.progressWebview: ProgressBar get() = findViewById(R.id.progressWebview)
val Activity.webview: WebView get() = findViewById(R.id.webview)
