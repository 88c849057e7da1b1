package br.com.caldador.ui.extensions

import br.com.caldador.ui.fragment.TripAlertConfiguration

import com.selrabex.models.AlertConfiguration

/**
 * Copies the alert's fields positionally into a TripAlertConfiguration; their order must match
 * that constructor's parameters.
 */
fun AlertConfiguration.toTripAlertConfiguration() = TripAlertConfiguration(
    imageUrl,
    title,
    text,
    textColor,
    buttonText,
    buttonType,
    buttonColor,
    buttonUrl,
    backgroundColor
)
