/*
 * Builds marker details content from a point of interest or a GeoJSON point description, or as a
 * flagged blank placeholder.
 */
package com.selrabex.models.markers

import com.selrabex.models.poi.PointOfInterest
import com.selrabex.models.vehicle.BatteryInfo

/**
 * Fallback image when a source gives none; point-of-interest details always use it.
 */
const val DEFAULT_MARKER_IMAGE_URL = "https://cdn.example/markers/pin_station.png"

data class MarkerDetailsConfiguration(val imageUrl: String?,
                                      val title: String,
                                      val text: String?,
                                      val details: String?,
                                      val batteryInfo: BatteryInfo?,
                                      val isEmpty: Boolean? = null) {

    companion object {

        /**
         * The name becomes the title and the address becomes the text, while details, battery info
         * and isEmpty stay null.
         */
        fun from(poi: PointOfInterest): MarkerDetailsConfiguration {
            return MarkerDetailsConfiguration(
                DEFAULT_MARKER_IMAGE_URL,
                poi.name,
                poi.address,
                null,
                null
            )
        }

        /**
         * A null imageUrl falls back to the default image, and subtitle_1 becomes the text.
         */
        fun from(descriptionGeoJson: GeoJsonPointDescription): MarkerDetailsConfiguration {
            return MarkerDetailsConfiguration(
                descriptionGeoJson.imageUrl ?: DEFAULT_MARKER_IMAGE_URL,
                descriptionGeoJson.title,
                descriptionGeoJson.subtitle_1,
                null,
                null
            )
        }

        /**
         * Only this factory sets isEmpty; the others leave it null, not false.
         */
        fun empty(): MarkerDetailsConfiguration {
            return MarkerDetailsConfiguration(
                imageUrl = null, title = "", text = null,
                details = null, batteryInfo = null, isEmpty = true
            )
        }
    }
}
