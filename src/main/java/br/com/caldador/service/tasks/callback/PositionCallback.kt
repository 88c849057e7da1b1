package br.com.caldador.service.tasks.callback

import br.com.caldador.model.AccuracyPosition
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Location callback that hands the last location of each result,
 * as an [AccuracyPosition], to the optional [positionUpdatedListener].
 */
class PositionCallback(
  private val positionUpdatedListener: ((AccuracyPosition) -> Unit)? = null
) : LocationCallback() {
  /**
   * Only the last location of each batch is forwarded. A null result or a result without a
   * location is dropped, and nothing happens when no listener was given.
   */
  override fun onLocationResult(result: LocationResult?) {
    result?.lastLocation?.let { location ->
      positionUpdatedListener?.invoke(AccuracyPosition.from(location))
    }
  }
}
