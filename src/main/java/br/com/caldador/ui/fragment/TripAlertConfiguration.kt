/*
 * Describes a trip alert popup as plain strings and makes it parcelable so it can travel in
 * fragment arguments. Colors are kept as comma-separated strings. They become color ints or a
 * button drawable only when read, through ColorHelper.from. Instances come from the constructor or
 * from with, which adapts a PopupMessage.
 */
package br.com.caldador.ui.fragment

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import br.com.caldador.application.extensions.ColorHelper
import br.com.caldador.application.utils.AppFlavor
import com.selrabex.models.TripAlertButtonType
import com.selrabex.models.responses.PopupMessage
import top.defaults.drawabletoolbox.DrawableBuilder

data class TripAlertConfiguration(val imageUrl: String?, val title: String, val text: String, val textColor: String, val buttonText: String, val buttonType: TripAlertButtonType, val buttonColor: String, val buttonUrl: String?, val backgroundColor: String) : Parcelable {

    /**
     * Builds a new pill-shaped drawable on every read: a rectangle with corner radius 100, filled
     * with buttonColor as converted by ColorHelper.from.
     */
    val buttonDrawable: Drawable?
        get() = DrawableBuilder()
            .rectangle()
            .cornerRadius(100)
            .solidColor(ColorHelper.from(buttonColor))
            .build()

    val textColorResource: Int
        get() = ColorHelper.from(textColor)

    val backgroundColorResource: Int
        get() = ColorHelper.from(backgroundColor)

    /**
     * Fields are written in constructor order and createFromParcel reads them back in that same
     * order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(buttonText)
        parcel.writeString(buttonType.name)
        parcel.writeString(buttonColor)
        parcel.writeString(buttonUrl)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TripAlertConfiguration> = object : Parcelable.Creator<TripAlertConfiguration> {

            override fun createFromParcel(parcel: Parcel): TripAlertConfiguration {
                // The sixth string is the button type's enum name, turned back into a
                // TripAlertButtonType with valueOf.
                return TripAlertConfiguration(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    TripAlertButtonType.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<TripAlertConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps a PopupMessage onto an alert with an empty title, fixed text and background colors,
         * an UNDERSTOOD button and no button URL. The button color depends on comparing the flavor
         * name with "yellow", ignoring case.
         */
        fun with(popupMessage: PopupMessage) = TripAlertConfiguration(
            imageUrl = popupMessage.imageUrl,
            title = "",
            text = popupMessage.message,
            textColor = "0, 0, 0",
            buttonText = popupMessage.buttonLabel,
            buttonType = TripAlertButtonType.UNDERSTOOD,
            buttonColor = if ("yellow".equals(AppFlavor.GRIN.name, ignoreCase = true))
                "12, 216, 112"
            else
                "255, 204, 0",
            buttonUrl = null,
            backgroundColor = "255, 255, 255"
        )
    }
}
