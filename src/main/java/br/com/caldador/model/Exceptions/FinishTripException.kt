/*
 * Throwable with no message that carries a TripAlertConfiguration to whoever catches it.
 */
package br.com.caldador.model.Exceptions

import br.com.caldador.ui.fragment.TripAlertConfiguration

class FinishTripException(val tripAlertConfig: TripAlertConfiguration) : Throwable()
