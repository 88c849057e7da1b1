/*
 * Supplies map components by first emitting whatever the SharedPreferences cache read yields, then
 * a freshly built value. The fresh value joins the remote configuration with GeoJSON strings
 * downloaded from its URLs. It is retried up to five times and then written back to the cache. If
 * it still fails, the cached copy is used instead, and any error that reaches the caller is logged
 * to Crashlytics.
 */
package br.com.caldador.repository

import android.content.Context

import br.com.caldador.application.extensions.get
import br.com.caldador.application.extensions.rx.get
import br.com.caldador.application.extensions.rx.rx
import br.com.caldador.application.extensions.rx.set
import br.com.caldador.model.MapComponents
import br.com.caldador.service.GeoJsonService
import br.com.caldador.service.MapConfigurationService

import com.crashlytics.android.Crashlytics

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

class MapConfigurationRepository(
    context: Context,
    private val geoJsonService: GeoJsonService,
    private val mapConfigurationService: MapConfigurationService
) {
    private val sharedPreferences = context.getSharedPreferences("MAP", Context.MODE_PRIVATE)

    fun mapComponents(): Observable<MapComponents> {
        val mapConfigCall = mapConfigurationService.configuration().toObservable()
        val cachedMapComponents = sharedPreferences.rx.get(MapComponents::class.java)

        // Loads every map URL except points of interest; failed downloads are dropped
        val geoJsonsCall = mapConfigCall.flatMap { mapConfig ->
            mapConfig.mapUrls
                .filter { !it.contains("poi") }
                .map {
                    // Observable.zip waits for one result from every download and hands them over
                    // as an untyped array, which filterIsInstance turns back into strings.
                    geoJson(it).toObservable()
                }.let { Observable.zip(it) { result -> result.filterIsInstance<String>() } }
        }

        // toSet collapses duplicate GeoJSON strings. retry(5) resubscribes this whole chain, so
        // the configuration and every download are requested again.
        val mapComponentsCall = Observables.combineLatest(mapConfigCall, geoJsonsCall)
            .map { (mapConfig, geoJsons) ->
                MapComponents(
                    configuration = mapConfig,
                    geoJSONStrings = geoJsons.toSet()
                )
            }
            .retry(5)
            .flatMap { mapComponents ->
                sharedPreferences.rx.set(
                    mapComponents,
                    MapComponents::class.java
                ).toObservable()
            }.onErrorReturn {
                // When the cache read returns null, the original error is rethrown, so it passes
                // on to doOnError.
                sharedPreferences.get(MapComponents::class.java) ?: throw it
            }

        // Emits the cached components first, then the fresh ones
        return Observable.concat(
            cachedMapComponents.toObservable(),
            mapComponentsCall
        ).doOnError { Crashlytics.logException(it) }
    }

    /**
     * A failed download becomes an empty string instead of an error, so one bad URL does not fail
     * the whole zip.
     */
    private fun geoJson(url: String): Single<String> = geoJsonService.getGeoJSON(url)
        .map { it.toString() }
        .onErrorResumeNext { Single.just("") }
}
