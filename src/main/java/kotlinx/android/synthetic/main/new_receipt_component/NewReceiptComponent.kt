// The views of layout new_receipt_component, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.new_receipt_component

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.caldador.R
import br.com.caldador.ui.activities.NewReceiptContentComponent

val Activity.buttonPayOutstandingBalance: Button get() = findViewById(R.id.buttonPayOutstandingBalance)
val Activity.constraintLayoutOutstandingBalance: ConstraintLayout get() = findViewById(R.id.constraintLayoutOutstandingBalance)
val Activity.receiptContent: NewReceiptContentComponent get() = findViewById(R.id.receiptContent)
val Activity.textViewPayOutstandingBalance: TextView get() = findViewById(R.id.textViewPayOutstandingBalance)
