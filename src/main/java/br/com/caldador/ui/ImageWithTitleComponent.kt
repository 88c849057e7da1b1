/*
 * Shows an image inside a round card with a caption. The constructors inflate the layout, and
 * render looks up the child views on every call and fills them from the state. A resource image
 * takes precedence over a URL loaded with Picasso. The card's size and corner radius come from one
 * size resource, so the card is always drawn as a circle.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.caldador.R

import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso

class ImageWithTitleComponent : LinearLayout, Component<ImageWithTitleState> {

    constructor(context: Context) : super(context) {
        commonInit(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        commonInit(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        commonInit(context)
    }

    /**
     * All three constructors share this inflation, so the views exist before render is called.
     */
    private fun commonInit(context: Context) {
        val layout = R.layout.image_with_title_component
        LayoutInflater.from(context).inflate(layout, this)
    }

    override fun render(state: ImageWithTitleState) {
        findViewById<TextView>(R.id.textViewSubtitle).apply {
            text = state.title
        }

        // The card is raised to the wallet card elevation only when the state asks for a card
        // look. Otherwise the elevation is reset to zero, so an earlier raised render does not
        // carry over.
        if (state.showAsCardView) {
            findViewById<MaterialCardView>(R.id.rootCardView).apply {
                elevation = resources.getDimension(R.dimen.wallet_home_product_card_view_elevation)
            }
        } else {
            findViewById<MaterialCardView>(R.id.rootCardView).apply {
                elevation = 0f
            }
        }

        // When a resource id is present it is used and the URL is ignored. Only a null id falls
        // through to loading imageUrl.
        state.imageResourceId?.let { resId ->
            findViewById<ImageView>(R.id.imageViewIcon).apply {
                setImageResource(resId)
            }
        } ?: run {
            Picasso.with(context)
                .load(state.imageUrl)
                .into(findViewById<ImageView>(R.id.imageViewIcon))
        }

        val diameter = resources.getDimension(state.imageSizeResId).toInt()
        // Half the diameter, after integer division, makes the square card a circle. A 48 px size
        // gives a 24 px radius, and 49 px also gives 24.
        val cornerRadius = (diameter / 2).toFloat()

        findViewById<MaterialCardView>(R.id.rootCardView).apply {
            // Width and height both get the diameter, which keeps the card square so the radius
            // above can round it into a circle.
            layoutParams = LinearLayout.LayoutParams(diameter, diameter)
        }

        findViewById<MaterialCardView>(R.id.rootCardView).apply {
            radius = cornerRadius
        }
    }
}
