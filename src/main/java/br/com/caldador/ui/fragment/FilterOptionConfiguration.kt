/*
 * Derives everything a FilterOptionComponent draws from one filter option plus its selected flag:
 * the on or off vehicle icon, highlight visibility, tint colour and styled upper-case label.
 */
package br.com.caldador.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import androidx.core.content.ContextCompat

import br.com.caldador.R
import br.com.caldador.model.color
import br.com.caldador.ui.AttributedText
import br.com.caldador.ui.subtitle

import com.selrabex.models.VehicleType
import com.selrabex.models.responses.FilterOption

data class FilterOptionConfiguration(
    val filterOption: FilterOption,
    val isSelected: Boolean
) {

    val image: Int
        get() = when (filterOption.type) {
            VehicleType.Bike -> if (isSelected) R.mipmap.bike_on_android else R.mipmap.bike_off_android
            // Scooter and MiniBike share the same icons.
            VehicleType.Scooter, VehicleType.MiniBike -> if (isSelected) R.mipmap.scooter_on_android else R.mipmap.scooter_off_android
            VehicleType.Ebike -> if (isSelected) R.mipmap.ebike_on_android else R.mipmap.ebike_off_android
        }

    /**
     * INVISIBLE rather than GONE keeps the highlight's space in the layout, so the option does not
     * shift when toggled.
     */
    val hoverVisibility: Int
        get() = if (isSelected) View.VISIBLE else View.INVISIBLE

    fun tintColor(context: Context): Int {
        return when {
            !isSelected -> ContextCompat.getColor(context, android.R.color.transparent)
            // An explicit hex colour overrides the vehicle type's default colour; Color.parseColor
            // throws IllegalArgumentException if the string is not a valid colour.
            filterOption.hexColor != null -> Color.parseColor(filterOption.hexColor)
            else -> ContextCompat.getColor(context, filterOption.type.color)
        }
    }

    val name: AttributedText
        get() = if (isSelected) {
                filterOption.name.toUpperCase().subtitle(Typeface.DEFAULT_BOLD, R.color.black)
            } else {
                filterOption.name.toUpperCase().subtitle(color = R.color.super_light_gray)
            }

}
