/*
 * Shows a receipt's additional figures (time, distance, calories and CO2) as four
 * image-with-title-and-subtitle rows. Each constructor inflates the same layout into this view,
 * onFinishInflate binds the rows, and render then gives each row its own configuration.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import br.com.caldador.R

class NewReceiptAdditionalContentComponent : LinearLayout,
    Component<NewReceiptAdditionalContentConfiguration> {

    private lateinit var wrapperLinearLayout: LinearLayout
    private lateinit var timeComponent: ImageWithTitleAndSubtitleComponent
    private lateinit var distanceComponent: ImageWithTitleAndSubtitleComponent
    private lateinit var caloriesComponent: ImageWithTitleAndSubtitleComponent
    private lateinit var co2Component: ImageWithTitleAndSubtitleComponent


    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * LinearLayout.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(getResourceId(), this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(getResourceId(), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(getResourceId(), this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        wrapperLinearLayout = findViewById(R.id.wrapperLinearLayout)
        timeComponent = findViewById(R.id.timeComponent)
        distanceComponent = findViewById(R.id.distanceComponent)
        caloriesComponent = findViewById(R.id.caloriesComponent)
        co2Component = findViewById(R.id.co2Component)
    }

    /**
     * Time, distance and CO2 are rendered every time; only calories depends on its value.
     */
    override fun render(configuration: NewReceiptAdditionalContentConfiguration) {
        timeComponent.render(configuration.timeConfiguration)
        distanceComponent.render(configuration.distanceConfiguration)

        // Calories is optional: a non-null configuration is rendered, and a null one hides the row
        // with GONE so the remaining rows close the gap.
        configuration.caloriesConfiguration?.let {
            caloriesComponent.render(it)
        } ?: run {
            caloriesComponent.visibility = View.GONE
        }

        co2Component.render(configuration.co2Configuration)
    }

    /**
     * Single source for the layout id used by all three constructors.
     */
    private fun getResourceId() = R.layout.new_receipt_additional_content_component

}
