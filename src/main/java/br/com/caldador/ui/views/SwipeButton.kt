/*
 * Turns a horizontally scrolling strip into a swipe-to-confirm control. onLayout sizes the
 * children so that the scroll range equals the transparent spacer's width. The view starts
 * scrolled fully right, and each scroll change is turned into a 0–1 progress value for the
 * listener. Releasing the finger either snaps the handle back or reports completion, depending on
 * that progress.
 */
package br.com.caldador.ui.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import br.com.caldador.R

/**
 * Custom view implementing swipe button behavior.
 * <p>
 * This view uses an HorizontalScrollView, which handles well all the touch and animations for
 * moving the view to left and right. In addition, it communicates with the father, which contains
 * this view at the time, using a listener interface, in order to notify scroll progress.
 * </p>
 */
class SwipeButton : ConstraintLayout {

    /**
     * Receives progress on every scroll change and the completion callback on release; both calls
     * are skipped while this is null.
     */
    internal var swipeButtonListener: SwipeButtonListenerInterface? = null

    /**
     * Returning true on ACTION_UP consumes the release so the scroll view does not also act on it.
     * Every other action returns false, so dragging is still handled by the scroll view itself.
     */
    private val onTouchListener = View.OnTouchListener { _, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {

                // Below the 0.9 threshold the handle animates back to the start position.
                if (!isProgressCompleted()) {
                    resetButtonInitialState()
                } else {
                    swipeButtonListener?.onScrollCompleted()
                }

                true
            }
            else -> false
        }
    }

    /**
     * -1 stands in for the style when none is given; init reads neither attrs nor the style.
     */
    constructor(context: Context) : super(context) { init(context, null, -1) }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init(context, attrs, -1) }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context, attrs, defStyleAttr) }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, R.layout.swipe_button, this)

        findViewById<HorizontalScrollView>(R.id.swipeScroll).setOnTouchListener(onTouchListener)

        // clipToOutline needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clipToOutline()
        }

    }

    private fun clipToOutline() {
        findViewById<ConstraintLayout>(R.id.wrapperConstraintLayout).apply {
            clipToOutline = true
        }
    }

    /**
     * HorizontalScrollView clamps a scroll to the full width to its maximum scroll, which is the
     * position where progress is 0.
     */
    fun resetButtonInitialState() {
        findViewById<HorizontalScrollView>(R.id.swipeScroll).smoothScrollTo(findViewById<HorizontalScrollView>(R.id.swipeScroll).width, 0)
    }

    fun setOnSwipeButtonListenerInterface(swipeListener: SwipeButtonListenerInterface) {
        this.swipeButtonListener = swipeListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<HorizontalScrollView>(R.id.swipeScroll).viewTreeObserver.addOnScrollChangedListener {
            swipeButtonListener?.onScrollChanged(getScrollProgress())
        }

        // Delayed 500 ms so the scroll view has been laid out and has a non-zero width to scroll
        // to.
        findViewById<HorizontalScrollView>(R.id.swipeScroll).postDelayed({
            findViewById<HorizontalScrollView>(R.id.swipeScroll).scrollTo(findViewById<HorizontalScrollView>(R.id.swipeScroll).width, 0)
        }, 500)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Only on a size change: the spacer becomes this view's width minus the handle's height,
        // and the handle takes the full width, so the scroll range equals the spacer width. For
        // example, a width of 1000 and a handle height of 120 give an 880 spacer.
        if (changed) {
            val scrollViewWidth = this.width
            val transparentContainerWidth = scrollViewWidth - findViewById<LinearLayout>(R.id.swipeContainer).height
            findViewById<View>(R.id.transparentContainer).layoutParams.width = transparentContainerWidth
            findViewById<LinearLayout>(R.id.swipeContainer).layoutParams.width = scrollViewWidth
            // Changing layoutParams.width alone does not trigger a new measure pass.
            findViewById<LinearLayout>(R.id.swipeContainer).requestLayout()
        }
    }

    internal fun isProgressCompleted(): Boolean {
        return getScrollProgress() > COMPLETED_PROGRESS_THRESHOLD
    }

    /**
     * Maps scrollX to progress: scrollX equal to the spacer width gives 0 and scrollX 0 gives 1.
     * With an 880 spacer, scrollX 70 gives 1 - 0.0795 ≈ 0.92, which passes the 0.9 threshold.
     */
    private fun getScrollProgress(): Float {
        val scrollX = findViewById<HorizontalScrollView>(R.id.swipeScroll).scrollX.toFloat()
        return 1f - (scrollX / findViewById<View>(R.id.transparentContainer).width)
    }

    companion object {
        private const val COMPLETED_PROGRESS_THRESHOLD = 0.9f
    }



}
