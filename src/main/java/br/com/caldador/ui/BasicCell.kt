/*
 * Row view that inflates its layout into itself when constructed, caches its child views in
 * onFinishInflate, and fills them from a BasicCellConfiguration on each render. render needs those
 * lateinit views, which are assigned only in onFinishInflate. It makes the cell visible, loads the
 * icon with Picasso using the image as an optional placeholder, and sets the attributed title and
 * detail.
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
import com.squareup.picasso.Picasso

class BasicCell : LinearLayout, Component<BasicCellConfiguration> {
  private lateinit var wrapperLinearLayout: LinearLayout
  private lateinit var imageView: ImageView
  private lateinit var title: TextView
  private lateinit var detail: TextView
  private val picasso = Picasso.with(context)

  constructor(context: Context) : super(context) { inflate(context) }
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { inflate(context) }
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr) { inflate(context) }

  private val resourceId : Int get() {
    return R.layout.basic_cell
  }

  private fun inflate(context: Context) {
    // Passing this as the root attaches the layout's views as children of this cell.
    LayoutInflater.from(context).inflate(resourceId, this)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    this.wrapperLinearLayout = findViewById(R.id.wrapperLinearLayout)
    this.imageView = findViewById(R.id.imageView)
    this.title = findViewById(R.id.title)
    this.detail = findViewById(R.id.detail)
  }

  override fun render(configuration: BasicCellConfiguration) {
    this.visibility = View.VISIBLE
    this.picasso.load(configuration.icon)
        .optionalPlaceholder(configuration.image)
        .into(imageView)

    // The view stays shown if either value is set. For example, a null icon with an image set
    // still shows that image.
    if(configuration.icon != null || configuration.image != null) {
      imageView.visibility = View.VISIBLE
    } else {
      imageView.visibility = View.GONE
    }

    title.setAttributedText(configuration.title)
    detail.setAttributedText(configuration.detail)
  }
}
