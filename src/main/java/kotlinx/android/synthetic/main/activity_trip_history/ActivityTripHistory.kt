// The views of layout activity_trip_history, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.activity_trip_history

import android.app.Activity
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import br.com.caldador.R

val Activity.progressLoading: ProgressBar get() = findViewById(R.id.progressLoading)
val Activity.statusTripText: TextView get() = findViewById(R.id.statusTripText)
val Activity.tripHistoryListView: ListView get() = findViewById(R.id.tripHistoryListView)
