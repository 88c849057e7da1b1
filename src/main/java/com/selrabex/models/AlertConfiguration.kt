/*
 * Describes an alert's content: an optional image, title and text, colors, and one button with an
 * optional URL.
 */
package com.selrabex.models

data class AlertConfiguration(
    val imageUrl: String?,
    val title: String,
    val text: String,
    val textColor: String,
    val buttonText: String,
    val buttonType: TripAlertButtonType,
    val buttonColor: String,
    val buttonUrl: String?,
    val backgroundColor: String
)
