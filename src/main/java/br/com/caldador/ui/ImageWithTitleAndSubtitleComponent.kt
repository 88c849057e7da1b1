/*
 * Renders an image above or beside a title and subtitle, all driven by one configuration object.
 * The constructors inflate the layout into this view, onFinishInflate then binds the child views,
 * and render pushes a configuration into them, so render can only run after binding. The last
 * configuration passed in is kept in a field.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.caldador.R
import br.com.caldador.application.extensions.optionalPlaceholder
import br.com.caldador.application.extensions.setAttributedText
import br.com.caldador.application.extensions.setSize
import br.com.caldador.ui.utils.CropSquareTransformation

import com.squareup.picasso.Picasso

class ImageWithTitleAndSubtitleComponent : LinearLayout, Component<ImageWithTitleAndSubtitleConfiguration> {

    /**
     * Each constructor inflates the same layout into this view, so the children exist whichever
     * constructor the framework or caller uses.
     */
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
     * These lateinit fields are assigned only in onFinishInflate; reading them earlier, as render
     * does, throws.
     */
    private lateinit var wrapperLinearLayout: LinearLayout
    private lateinit var userInfoContainer: LinearLayout
    private lateinit var imageView: ImageView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private var configuration: ImageWithTitleAndSubtitleConfiguration? = null
    /**
     * This is set up after the super constructor returns, so the view's context is already there.
     */
    private val picasso: Picasso = Picasso.with(context)

    /**
     * The layout id is read through a getter rather than a stored field, so the constructor bodies
     * can use it.
     */
    private val resourceId: Int get() = R.layout.image_with_title_and_subtitle

    override fun onFinishInflate() {
        super.onFinishInflate()

        wrapperLinearLayout = findViewById(R.id.wrapperLinearLayout)
        userInfoContainer = findViewById(R.id.userInfoContainer)
        imageView = findViewById(R.id.imageView)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)

    }

    override fun render(configuration: ImageWithTitleAndSubtitleConfiguration) {
        // Showing the view here means a component hidden elsewhere reappears whenever it gets new
        // content.
        visibility = View.VISIBLE
        this.configuration = configuration

        wrapperLinearLayout.orientation = configuration.orientation
        wrapperLinearLayout.gravity = configuration.gravity
        // One gravity value aligns the wrapper, the inner container and both texts, so they all
        // line up the same way.
        userInfoContainer.gravity = configuration.gravity
        title.gravity = configuration.gravity
        subtitle.gravity = configuration.gravity

        // The remote icon is loaded with the drawable as an optional placeholder and cropped to a
        // square before it goes into the image view.
        picasso
            .load(configuration.icon)
            .optionalPlaceholder(configuration.image)
            .transform(CropSquareTransformation(context))
            .into(imageView)

        // The size is applied separately from the load, so the view's dimensions come from the
        // configuration and not from the loaded bitmap.
        imageView.setSize(configuration.imageSize)

        title.setAttributedText(configuration.title)
        subtitle.setAttributedText(configuration.subtitle)
    }
}
