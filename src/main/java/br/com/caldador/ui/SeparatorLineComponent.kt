/*
 * A separator line view that inflates its own layout into itself from whichever constructor runs.
 * After inflation it looks up the wrapper and line views and renders the default configuration
 * onto them. Calling render again with another configuration changes the padding and color.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import br.com.caldador.R
import br.com.caldador.application.extensions.setPadding

class SeparatorLineComponent : LinearLayout, Component<SeparatorLineConfiguration> {

    /**
     * Assigned in onFinishInflate; because they are lateinit, calling render before then throws.
     */
    private lateinit var wrapperLinearLayout: LinearLayout
    private lateinit var separatorView: View

    constructor(context: Context) : super(context) {
        inflate(context, resourceId, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, resourceId, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, resourceId, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        wrapperLinearLayout = findViewById(R.id.wrapperLinearLayout)
        separatorView = findViewById(R.id.separatorView)
        // Always starts from the defaults; callers restyle by calling render afterwards.
        val configuration = SeparatorLineConfiguration.create()
        render(configuration)
    }

    override fun render(configuration: SeparatorLineConfiguration) {
        wrapperLinearLayout.setPadding(configuration.padding)
        // configuration.color is a color resource id, resolved here to an actual color value.
        separatorView.setBackgroundColor(resources.getColor(configuration.color))
    }

    private val resourceId get() = R.layout.separator_line_component
}
