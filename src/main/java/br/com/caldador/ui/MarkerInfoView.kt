/*
 * A LinearLayout that inflates its layout and fills a title and a subtitle TextView from
 * AttributedText given at construction. Every constructor goes through commonInit; only the custom
 * three-argument constructor supplies text, and the framework constructors pass nulls. The
 * subtitle view is hidden when there is no subtitle, while the title view is always left visible.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import br.com.caldador.R
import br.com.caldador.application.extensions.setAttributedText

class MarkerInfoView: LinearLayout {

    /**
     * Assigned only in commonInit; nothing later in the class reads them to update the views.
     */
    private var titleAttributedText: AttributedText? = null
    private var subtitleAttributedText: AttributedText? = null

    constructor(context: Context, title: AttributedText?, subtitle: AttributedText?) : super(context) {
        this.commonInit(context, title, subtitle)
    }

    constructor(context: Context) : super(context) {
        this.commonInit(context, null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.commonInit(context, null, null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.commonInit(context, null, null)
    }

    private fun commonInit(context: Context, title: AttributedText?, subtitle: AttributedText?) {
        this.titleAttributedText = title
        this.subtitleAttributedText = subtitle
        val inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the children directly to the view, so findViewById
        // works immediately afterwards without waiting for onFinishInflate.
        inflater.inflate(R.layout.marker_info_view, this)

        val titleTextView = findViewById<TextView>(R.id.title)
        titleTextView.setAttributedText(this.titleAttributedText)

        val subtitleTextView = findViewById<TextView>(R.id.subtitle)
        subtitleTextView.setAttributedText(this.subtitleAttributedText)
        subtitleTextView.visibility = if (this.subtitleAttributedText == null) View.GONE else View.VISIBLE
    }

}
