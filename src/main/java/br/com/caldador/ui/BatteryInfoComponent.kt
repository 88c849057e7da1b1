/*
 * Shows a battery status label, an icon and a percentage label. It gets them from a
 * BatteryInfoConfiguration. Every constructor inflates the same layout, but the child views are
 * only looked up in onFinishInflate, so render must not run before that binding.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.caldador.R

class BatteryInfoComponent : LinearLayout {
  /**
   * lateinit: reading these before onFinishInflate throws, which is why the factory calls it
   * explicitly.
   */
  private lateinit var statusLabel: TextView
  private lateinit var imageView: ImageView
  private lateinit var batteryLabel: TextView

  constructor(context: Context): super(context) {
    LayoutInflater.from(context).inflate(R.layout.battery_info_component, this)
  }

  constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.battery_info_component, this)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
    LayoutInflater.from(context).inflate(R.layout.battery_info_component, this)
  }

  companion object {
    fun from(configuration: BatteryInfoConfiguration, context: Context, parent: ViewGroup): BatteryInfoComponent {
      // The constructor inflates the layout's children into the component; onFinishInflate, which
      // only XML inflation runs, then binds the labels before render.
      val component = BatteryInfoComponent(context).apply { onFinishInflate() }
      component.render(configuration)
      return component
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    statusLabel = findViewById(R.id.statusLabel)
    imageView = findViewById(R.id.imageView)
    batteryLabel = findViewById(R.id.batteryLabel)
  }

  /**
   * May be called again to redraw; visibility follows the configuration's derived properties.
   */
  fun render(configuration: BatteryInfoConfiguration) {
    statusLabel.text = configuration.status
    imageView.visibility = configuration.imageVisibility
    // A null resource leaves the previous image in place, but imageVisibility then hides the view.
    configuration.imageResource?.let {
      imageView.setImageResource(it)
    }
    batteryLabel.text = configuration.battery
    batteryLabel.visibility = configuration.batteryLabelVisibility
  }
}
