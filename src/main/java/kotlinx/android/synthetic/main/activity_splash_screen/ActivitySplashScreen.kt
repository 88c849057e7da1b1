// The views of layout activity_splash_screen, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.activity_splash_screen

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import br.com.caldador.R

val Activity.messageTextView: TextView get() = findViewById(R.id.messageTextView)
val Activity.spinner: ProgressBar get() = findViewById(R.id.spinner)
val Activity.splashImageView: ImageView get() = findViewById(R.id.splashImageView)
val Activity.tryAgainButton: Button get() = findViewById(R.id.tryAgainButton)
