// The views of layout filter_option found under a View, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.filter_option.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.caldador.R

val View.button: View get() = findViewById(R.id.button)
val View.hover: ImageView get() = findViewById(R.id.hover)
val View.image: ImageView get() = findViewById(R.id.image)
val View.label: TextView get() = findViewById(R.id.label)
