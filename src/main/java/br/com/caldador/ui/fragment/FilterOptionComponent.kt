/*
 * Option view that inflates the filter_option layout into itself and shows a
 * FilterOptionConfiguration's icon, label and tinted highlight. Taps on the image or the button go
 * to a weakly held listener. render must run before taps do anything, because it installs the
 * click handlers and stores the configuration whose filter option onButtonTapped passes on.
 */
package br.com.caldador.ui.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import br.com.caldador.R
import br.com.caldador.application.extensions.setAttributedText
import br.com.caldador.ui.Component

import kotlinx.android.synthetic.main.filter_option.view.*

import java.lang.ref.WeakReference

class FilterOptionComponent : LinearLayout, Component<FilterOptionConfiguration> {

    private var configuration: FilterOptionConfiguration? = null
    /**
     * Held weakly so this view does not keep the listener alive; once the listener is collected,
     * taps are dropped without error.
     */
    var listener: WeakReference<FilterOptionComponentListener?> = WeakReference(null)

    constructor(context: Context) : super(context) {
        commonInit(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        commonInit(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        commonInit(context)
    }

    private fun commonInit(context: Context) {
        LayoutInflater.from(context).inflate(resourceId, this)
        // Zero width with weight 1 makes sibling options split a LinearLayout parent's width
        // equally.
        layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        // Turning off clipping lets the highlight and children draw beyond this view's bounds and
        // padding.
        clipChildren = false
        clipToPadding = false
    }

    override fun render(configuration: FilterOptionConfiguration) {
        image.setOnClickListener { onButtonTapped() }
        button.setOnClickListener { onButtonTapped() }
        this.configuration = configuration
        hover.visibility = configuration.hoverVisibility
        hover.setColorFilter(configuration.tintColor(context))
        label.setAttributedText(configuration.name)
        image.setImageResource(configuration.image)
    }

    private fun onButtonTapped() {
        // A tap before the first render finds no configuration and does nothing.
        configuration?.let {
            listener.get()?.onFilterOptionSelected(it.filterOption)
        }
    }

    private val resourceId get() = R.layout.filter_option
}
