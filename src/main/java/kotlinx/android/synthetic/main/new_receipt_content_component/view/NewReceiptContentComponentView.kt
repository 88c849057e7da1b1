// The views of layout new_receipt_content_component found under a View, as the Kotlin Android Extensions plugin made them available (it is gone from the compiler).
package kotlinx.android.synthetic.main.new_receipt_content_component.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import br.com.caldador.R
import br.com.caldador.ui.ImageWithTitleAndSubtitleComponent
import br.com.caldador.ui.NewReceiptAdditionalContentComponent
import br.com.caldador.ui.NewReceiptBalanceDetailComponent
import br.com.caldador.ui.NewReceiptCostComponent
import br.com.caldador.ui.SeparatorLineComponent
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

/**
 * Each getter runs findViewById on the receiver every time it is read, searching that view and its
 * descendants. The receiver must therefore be the inflated layout or a view that contains it. An
 * id that isn't found makes the read fail, because every type here is declared non-null.
 */
val View.additionalContentComponent: NewReceiptAdditionalContentComponent get() = findViewById(R.id.additionalContentComponent)
/**
 * The five animations are separate views with their own ids. The suffix is part of the id and is
 * not an index that can be computed.
 */
val View.animation1: LottieAnimationView get() = findViewById(R.id.animation1)
val View.animation2: LottieAnimationView get() = findViewById(R.id.animation2)
val View.animation3: LottieAnimationView get() = findViewById(R.id.animation3)
val View.animation4: LottieAnimationView get() = findViewById(R.id.animation4)
val View.animation5: LottieAnimationView get() = findViewById(R.id.animation5)
val View.balanceDetailComponent: NewReceiptBalanceDetailComponent get() = findViewById(R.id.balanceDetailComponent)
val View.balanceDetailSeparator: SeparatorLineComponent get() = findViewById(R.id.balanceDetailSeparator)
val View.costComponent: NewReceiptCostComponent get() = findViewById(R.id.costComponent)
/**
 * The custom component types come straight from the cast inside findViewById. A layout entry of a
 * different class fails when the value is used as this type.
 */
val View.headerComponent: ImageWithTitleAndSubtitleComponent get() = findViewById(R.id.headerComponent)
val View.reportButton: MaterialButton get() = findViewById(R.id.reportButton)
val View.shareButton: MaterialButton get() = findViewById(R.id.shareButton)
val View.tripRatingBar: RatingBar get() = findViewById(R.id.tripRatingBar)
val View.tripRatingBarContainer: LinearLayout get() = findViewById(R.id.tripRatingBarContainer)
val View.tripRatingBarLabel: TextView get() = findViewById(R.id.tripRatingBarLabel)
