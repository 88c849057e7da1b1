/*
 * A LinearLayout-based receipt view that inflates its own layout, sends share and report taps to
 * the listener once inflation finishes, and hands each part of the configuration to four child
 * components on every render. It shows the balance separator only for receipts from a running
 * trip. When the receipt can be rated, it shows the rating bar and previews one of five per-star
 * animations while the user drags. On a whole-star rating it vibrates, reports the star count
 * through the listener and hides the bar. Events fired while the listener is null are dropped.
 */
package br.com.caldador.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar

import br.com.caldador.R
import br.com.caldador.application.extensions.setAttributedText
import br.com.caldador.ui.Component
import br.com.caldador.ui.subtitle

import kotlinx.android.synthetic.main.new_receipt_content_component.view.*

class NewReceiptContentComponent : LinearLayout, Component<NewReceiptContentConfiguration> {
    var listener: NewReceiptContentListener? = null

    // A getter that all three constructors use to inflate this layout with this view as root, so
    // the synthetic view references below resolve to children of this view.
    private val resourceId: Int
        get() = R.layout.new_receipt_content_component

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Clearing the transformation method shows the button text exactly as set, without any
        // theme-applied transformation.
        shareButton.transformationMethod = null
        reportButton.transformationMethod = null

        // The listener is read at click time, so one assigned after inflation still receives taps.
        shareButton.setOnClickListener {
            listener?.onShareButtonTapped()
        }

        reportButton.setOnClickListener {
            listener?.onReportButtonTapped()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun render(configuration: NewReceiptContentConfiguration) {
        headerComponent.render(configuration.headerConfiguration)
        costComponent.render(configuration.costConfiguration)
        balanceDetailComponent.render(configuration.walletDetailConfiguration)
        additionalContentComponent.render(configuration.additionalContentConfiguration)

        // Fetched on each render and captured by the rating-change listener below.
        val vibrationHaptic = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        balanceDetailSeparator.visibility = if (configuration.walletDetailConfiguration.fromRunningTrip) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (configuration.canBeRated) {
            tripRatingBarContainer.visibility = View.VISIBLE
            tripRatingBarLabel.visibility = View.VISIBLE
            // Starts at the bar's rating when rendered; the touch handler updates it so each new
            // star value plays its animation once rather than on every move event.
            var prevStarCount = tripRatingBar.rating

            // A touch listener runs before RatingBar handles the event, so the rating read here
            // comes from earlier events; returning false lets the bar still process the touch.
            // Example: the rating moves from 2 to 3, which differs from 2, so animation3 plays;
            // later events still at 3 play nothing.
            tripRatingBar.setOnTouchListener { v, _ ->
                val currentRating = (v as RatingBar).rating
                if (currentRating != prevStarCount) {
                    prevStarCount = currentRating
                    when (prevStarCount) {
                        1f -> animation1.playAnimation()
                        2f -> animation2.playAnimation()
                        3f -> animation3.playAnimation()
                        4f -> animation4.playAnimation()
                        5f -> animation5.playAnimation()
                    }
                }
                false
            }

            // This listener is replaced on each render. A rating that is not a whole 1 to 5, such
            // as 0 or 2.5, still vibrates but matches no branch, so nothing is submitted.
            tripRatingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // One 150 ms pulse at default amplitude; the older overload takes only the
                    // duration.
                    vibrationHaptic.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    //deprecated in API 26
                    vibrationHaptic.vibrate(150)
                }
                when (rating) {
                    1f -> {
                        animation1.playAnimation()
                        hideViewAndSubmitRate(rating.toInt())
                    }
                    2f -> {
                        animation2.playAnimation()
                        hideViewAndSubmitRate(rating.toInt())
                    }
                    3f -> {
                        animation3.playAnimation()
                        hideViewAndSubmitRate(rating.toInt())
                    }
                    4f -> {
                        animation4.playAnimation()
                        hideViewAndSubmitRate(rating.toInt())
                    }
                    5f -> {
                        animation5.playAnimation()
                        hideViewAndSubmitRate(rating.toInt())
                    }
                }
            }
        }

        // Labels are reapplied on every render in bold black through the subtitle extension.
        shareButton.setAttributedText(context.getString(R.string.receipt_button_share).subtitle(Typeface.DEFAULT_BOLD, R.color.black))
        reportButton.setAttributedText(context.getString(R.string.receipt_button_report_problem).subtitle(Typeface.DEFAULT_BOLD, R.color.black))
    }

    // The listener is told first, then only the container is hidden; tripRatingBarLabel keeps its
    // visibility.
    private fun hideViewAndSubmitRate(rating: Int) {
        listener?.onRateCompleted(rating)
        tripRatingBarContainer.visibility = View.GONE
    }
}
