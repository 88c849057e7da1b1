/*
 * Base for map markers, whose info view defaults to a new MarkerInfoView and whose action logging
 * does nothing.
 */
package br.com.caldador.ui.adapters.map

import android.content.Context

import br.com.caldador.service.analytics.Analytics
import br.com.caldador.ui.MarkerInfoView

open class YellowMarker {
    open fun infoView(context: Context): MarkerInfoView? = MarkerInfoView(context)
    open fun logAction(context: Context, mapContext: MapContext, analytics: Analytics) {}
}
