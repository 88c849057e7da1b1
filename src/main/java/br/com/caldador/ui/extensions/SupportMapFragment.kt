/*
 * Gives a Single that emits the fragment's GoogleMap only after both its view has finished a
 * layout pass and the map has loaded.
 */
package br.com.caldador.ui.extensions

import android.view.View
import android.view.ViewTreeObserver

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

import io.reactivex.Single
import io.reactivex.functions.BiFunction

fun SupportMapFragment.onMapReady(): Single<GoogleMap> {
    // zip waits for both sources and keeps only the map; the laid-out view is discarded.
    return Single.zip(
        globalLayoutObservable(this.view),
        loadMapObservable(this),
        BiFunction { _, googleMap -> return@BiFunction googleMap }
    )
}

private fun globalLayoutObservable(view: View?): Single<View> {
    // A null fragment view makes this Single fail at once with a bare Exception, which also fails
    // the zipped result.
    return view?.let { layoutView ->
        Single.create<View> { observable ->
            layoutView.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {

                    // Removing the listener before emitting makes it react to the first layout
                    // pass only.
                    layoutView.viewTreeObserver?.removeOnGlobalLayoutListener(
                        this
                    )

                    observable.onSuccess(layoutView)
                }
            })

        }
    } ?: Single.error(Exception())
}

private fun loadMapObservable(mapFrag: SupportMapFragment): Single<GoogleMap> {
    return Single.create<GoogleMap> { observable ->
        mapFrag.getMapAsync { map ->
            observable.onSuccess(map)
        }
    }
}
