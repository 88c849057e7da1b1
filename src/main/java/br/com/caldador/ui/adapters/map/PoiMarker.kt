/*
 * Adapts a PointOfInterest to the YellowMarker contract. Its info view takes its title and
 * subtitle from the marker details, and selecting the marker logs a POI pin event with the current
 * map context.
 */
package br.com.caldador.ui.adapters.map

import android.content.Context

import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.MarkerInfoView
import br.com.caldador.ui.subtitle
import br.com.caldador.ui.title

import com.selrabex.models.markers.MarkerDetailsConfiguration
import com.selrabex.models.poi.PointOfInterest

class PoiMarker(private val poi: PointOfInterest) : YellowMarker() {
    override fun infoView(context: Context): MarkerInfoView =
            MarkerInfoView(
                    context = context,
                    title = details.title.title(),
                    subtitle = details.text?.subtitle()
            )

    override fun logAction(context: Context, mapContext: MapContext, analytics: Analytics) {
        analytics.logPoiPinSelected(mapContext)
    }

    /**
     * This is a getter, so each access builds a fresh configuration from the poi instead of
     * storing one.
     */
    val details: MarkerDetailsConfiguration
        get() = MarkerDetailsConfiguration.from(poi)
}
