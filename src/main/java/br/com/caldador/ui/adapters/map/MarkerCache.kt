/*
 * Downloads marker images with Picasso, scales them to a MarkerSize and delivers them as map
 * BitmapDescriptors, either through callbacks or as an RxJava Single. A single shared instance
 * comes from the SingletonHolder companion. Each request's Picasso Target is kept in a map until
 * the download succeeds or fails, and the Single variant wraps the callback variant.
 */
package br.com.caldador.ui.adapters.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import br.com.caldador.application.SingletonHolder
import br.com.caldador.application.utils.SizeUtils
import br.com.caldador.model.Exceptions.BitmapDownloadException

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.Single

class MarkerCache private constructor(private val context: Context) {

    companion object : SingletonHolder<MarkerCache, Context>(::MarkerCache)

    private val picasso = Picasso.with(context)

    private var imageDownloadHandlers = HashMap<String, Target>() // Keeping references to the handlers, because Picasso uses WeakReference for handling

    fun getImage(key: String = "", url: String, size: MarkerSize, callback: (BitmapDescriptor) -> Unit, onError: (Throwable) -> Unit = {}) {
        val handlerIdentifier = key + url
        // A later request with the same key and url replaces the Target stored under that
        // identifier.
        imageDownloadHandlers[handlerIdentifier] = object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // not implemented intentionally
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                releaseHandler(handlerIdentifier, this)
                onError(BitmapDownloadException("Error while transforming bitmap to BitmapDescriptor"))
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                releaseHandler(handlerIdentifier, this)
                bitmap?.let {
                    callback(BitmapDescriptorFactory.fromBitmap(it))
                } ?: onError(BitmapDownloadException("Error while transforming bitmap to BitmapDescriptor"))
            }
        }
        val resources = context.resources
        // centerInside scales the image to fit inside the dp-converted box while keeping its
        // aspect ratio.
        picasso.load(url).resize(SizeUtils.dp(size.width, resources), SizeUtils.dp(size.height, resources)).centerInside().into(imageDownloadHandlers[handlerIdentifier]!!)
    }

    private fun releaseHandler(handlerIdentifier: String, handler: Target) {
        // The identity check means that when an older Target finishes after a newer one has taken
        // its key, the newer entry stays in the map.
        if (imageDownloadHandlers[handlerIdentifier] === handler) {
            imageDownloadHandlers.remove(handlerIdentifier)
        }
    }

    fun getImage(key: String = "", url: String, size: MarkerSize): Single<BitmapDescriptor> = Single.create { emitter ->
        getImage(key, url, size, {
            emitter.onSuccess(it)
        }, {
            // tryOnError keeps the error away from RxJava's global error handler if the subscriber
            // has already disposed.
            emitter.tryOnError(it)
        })
    }
}
