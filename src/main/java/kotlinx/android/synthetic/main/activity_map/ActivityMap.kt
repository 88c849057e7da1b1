// The views of layout activity_map, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.activity_map

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import br.com.caldador.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val Activity.drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
val Activity.floatingGpsButton: FloatingActionButton get() = findViewById(R.id.floatingGpsButton)
val Activity.lookingForVehiclesTextView: TextView get() = findViewById(R.id.lookingForVehiclesTextView)
val Activity.notAvailableContainer: LinearLayout get() = findViewById(R.id.notAvailableContainer)
val Activity.notAvailableText: TextView get() = findViewById(R.id.notAvailableText)
