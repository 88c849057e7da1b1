/*
 * Builds the display settings for the image, title and subtitle component from domain data. Each
 * companion factory picks an image, an image size, formatted texts, an orientation and a gravity.
 * A user gives a horizontal, start-aligned row, and each receipt factory gives a vertical, centred
 * block. receiptCalories is the only factory that can return null, so callers must skip it when it
 * does.
 */
package br.com.caldador.ui

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import br.com.caldador.R
import br.com.caldador.application.extensions.ViewSize
import br.com.caldador.application.utils.Formatter
import br.com.caldador.model.User
import br.com.caldador.model.vehicleName
import br.com.caldador.service.api.responses.getRelativeEndOfTrip
import br.com.caldador.service.api.responses.image

import com.selrabex.models.VehicleType
import com.selrabex.models.receipt.Calories
import com.selrabex.models.receipt.ReceiptResponse

data class ImageWithTitleAndSubtitleConfiguration (
    val icon: String? = null,
    @param:DrawableRes val image: Int? = null,
    val imageSize: ViewSize = ViewSize.getDefault(),
    val title: AttributedText,
    val subtitle: AttributedText,
    val orientation: Int,
    val gravity: Int
){
    companion object {
        /**
         * The user's picture URL is loaded over the generic user drawable, with name as title and
         * email as subtitle.
         */
        fun fromUser(user: User): ImageWithTitleAndSubtitleConfiguration {
            return ImageWithTitleAndSubtitleConfiguration(
                icon = user.picture,
                image = R.drawable.vd_ic_user_picture,
                title = user.name.title(),
                subtitle = user.email.subtitle(),
                orientation = LinearLayout.HORIZONTAL,
                gravity = Gravity.START
            )
        }

        /**
         * The vehicle name is lower-cased and put into the trip-ended format string, and the
         * result is capitalized. A null vehicle type is treated as Bike.
         */
        fun receiptHeader(receipt: ReceiptResponse, context: Context) = ImageWithTitleAndSubtitleConfiguration(
            image = receipt.image(),
            imageSize = ViewSize.getReceiptHeader(),
            title = String.format(
                    context.getString(R.string.receipt_label_title_trip_ended),
                    context.getString(
                        (receipt.vehicleType ?: VehicleType.Bike).vehicleName
                    ).toLowerCase()
                ).capitalize().title(),
            subtitle = receipt.getRelativeEndOfTrip(context).toString().capitalize().subtitle(),
            orientation = LinearLayout.VERTICAL,
            gravity = Gravity.CENTER
        )

        fun receiptTime(receipt: ReceiptResponse, context: Context) = ImageWithTitleAndSubtitleConfiguration(
            image = R.mipmap.icon_time,
            imageSize = ViewSize.getIcon(),
            title = Formatter.formatDuration(receipt.duration).title(),
            subtitle = context.getString(R.string.receipt_label_time).subtitle(),
            orientation = LinearLayout.VERTICAL,
            gravity = Gravity.CENTER
        )

        fun receiptDistance(receipt: ReceiptResponse, context: Context) = ImageWithTitleAndSubtitleConfiguration(
            image = R.mipmap.icon_distance,
            imageSize = ViewSize.getIcon(),
            title = Formatter.formatDistance(receipt.distance).let { "${it.first}${it.second}" }.title(),
            subtitle = context.getString(R.string.receipt_label_distance).subtitle(),
            orientation = LinearLayout.VERTICAL,
            gravity = Gravity.CENTER
        )

        fun receiptCalories(receipt: ReceiptResponse, context: Context): ImageWithTitleAndSubtitleConfiguration? {
            // Calories are shown only for Bike receipts. Every other vehicle type, null included,
            // returns null so the tile is left out.
            if (receipt.vehicleType != VehicleType.Bike) {
                return null
            }

            val calories = Calories.calc(receipt.duration)

            return ImageWithTitleAndSubtitleConfiguration(
                image = R.mipmap.icon_calories,
                imageSize = ViewSize.getIcon(),
                title = String.format("%.2f", calories)
                        .replace(".", ",").title(),
                subtitle = context.getString(R.string.receipt_label_calories).subtitle(),
                orientation = LinearLayout.VERTICAL,
                gravity = Gravity.CENTER
            )
        }

        fun receiptCo2(receipt: ReceiptResponse, context: Context) = ImageWithTitleAndSubtitleConfiguration(
            image = R.mipmap.icon_c02,
            imageSize = ViewSize.getIcon(),
            title = "-${
                    String.format("%.2f", (receipt.distance.div(1000.0) * 0.2))
                }kg".replace(".", ",").title(),
            subtitle = context.getString(R.string.receipt_label_co2).subtitle(),
            orientation = LinearLayout.VERTICAL,
            gravity = Gravity.CENTER
        )
    }
}
