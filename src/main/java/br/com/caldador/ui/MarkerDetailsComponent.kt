/*
 * A LinearLayout that inflates its own layout, binds its child views in onFinishInflate and fills
 * them from a MarkerDetailsConfiguration in render. render loads the image through Picasso,
 * switches between the label block and a loading image, sets the texts, and passes any battery
 * info to a nested BatteryInfoComponent. show and hide animate the whole view with a slide, scale
 * and fade, and hide sets it GONE at the end. The views must be bound before render is called;
 * from does this for instances created in code.
 */
package br.com.caldador.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.caldador.R
import br.com.caldador.application.extensions.optionalPlaceholder
import com.selrabex.models.markers.MarkerDetailsConfiguration
import com.squareup.picasso.Picasso

class MarkerDetailsComponent : LinearLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    /**
     * These lateinit views are assigned only in onFinishInflate, so calling render before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var imageView: ImageView
    private lateinit var loadingImageView: ImageView
    private lateinit var contentLabelsLinearLayout: LinearLayout
    private lateinit var titleLabel: TextView
    private lateinit var textLabel: TextView
    private lateinit var batteryInfoComponent: BatteryInfoComponent
    private lateinit var additionalContentLinearLayout: LinearLayout

    private val picasso = Picasso.with(context)

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView = findViewById(R.id.imageView)
        contentLabelsLinearLayout = findViewById(R.id.contentLabelsLinearLayout)
        loadingImageView = findViewById(R.id.loadingImageView)
        titleLabel = findViewById(R.id.titleLabel)
        textLabel = findViewById(R.id.textLabel)
        additionalContentLinearLayout = findViewById(R.id.additionalContentLinearLayout)
        batteryInfoComponent = findViewById(R.id.batteryInfoComponent)
    }

    fun render(configuration: MarkerDetailsConfiguration) {

        // Picasso loads the image asynchronously, so the text and visibility changes below apply
        // before the image arrives.
        picasso.load(configuration.imageUrl)
                .optionalPlaceholder(R.mipmap.pin_detail_loading)
                .into(imageView)

        // Only a true value selects the loading state; false, or null if the property is nullable,
        // shows the labels.
        if (configuration.isEmpty == true) {
            contentLabelsLinearLayout.visibility = View.GONE
            loadingImageView.visibility = View.VISIBLE
        } else {
            contentLabelsLinearLayout.visibility = View.VISIBLE
            loadingImageView.visibility = View.GONE
        }

        titleLabel.text = configuration.title
        textLabel.text = configuration.text

        // The text label is GONE when the configuration's text is null, so it takes no space.
        textLabel.visibility = configuration.textVisibility
        additionalContentLinearLayout.visibility = configuration.detailsVisibility(context)

        // batteryInfoConfiguration is computed again here after detailsVisibility computed it;
        // when it is null the battery component is not re-rendered and keeps its previous content,
        // while its container above is set GONE.
        configuration.batteryInfoConfiguration(context)?.let {
            batteryInfoComponent.render(it)
        }
    }

    fun hide() {

        // An already hidden view returns here, so the GONE listener is not attached again and no
        // animation is started.
        if (this.visibility == View.GONE) return

        // Moves 30 px down, shrinks to 0.9 and fades to 0 over 100 ms; show later starts from this
        // same pose.
        this.animate()
                .translationY(30f)
                .scaleX(0.9f)
                .scaleY(0.9f)
                .alpha(0f)
                .setDuration(100)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is set only once the fade has finished, so the animation stays
                        // visible while it runs.
                        this@MarkerDetailsComponent.visibility = View.GONE
                        clearAnimation()
                    }
                })
    }

    fun show() {
        // A hide still running is stopped without its listener, so it can't set the view GONE.
        this.animate().setListener(null).cancel()
        // Returns only when the view is fully visible; a hide cancelled halfway, for example at
        // alpha 0.4, is still VISIBLE and goes on to animate back to 1.
        if (visibility == View.VISIBLE && alpha == 1f) return

        // Alpha is not reset here, so after a full hide the view fades in from 0, and after a
        // cancelled hide it fades in from the alpha where the hide stopped.
        this.visibility = View.VISIBLE
        this.scaleX = 0.9f
        this.scaleY = 0.9f
        this.translationY = 30f

        // Reverses hide's pose over 250 ms, two and a half times the 100 ms of hiding.
        this.animate()
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(250)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        clearAnimation()
                    }
                })

    }

    /**
     * A getter with no backing field, so the constructors can use it without depending on
     * initializer order.
     */
    private val resourceId: Int
        get() = R.layout.marker_details_component

    companion object {
        fun from(
                configuration: MarkerDetailsConfiguration,
                context: Context,
                parent: ViewGroup
        ): MarkerDetailsComponent {
            // The constructor inflates the layout's children into the component; onFinishInflate,
            // which only XML inflation runs, then binds the views before render. The caller adds
            // the result to the parent.
            return MarkerDetailsComponent(context)
                    .apply { onFinishInflate(); render(configuration) }
        }
    }
}
