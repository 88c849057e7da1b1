package br.com.caldador.ui.adapters.map

/**
 * Where the map is shown. The names equal the "context" strings of the GeoJSON features.
 */
enum class MapContext {
    main, trip
}
