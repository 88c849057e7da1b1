// The views of layout activity_splash_login, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.activity_splash_login

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import br.com.caldador.R

val Activity.imageLogo: ImageView get() = findViewById(R.id.imageLogo)
val Activity.signInButton: Button get() = findViewById(R.id.signInButton)
val Activity.textMessage: TextView get() = findViewById(R.id.textMessage)
