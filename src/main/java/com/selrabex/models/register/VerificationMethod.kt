/*
 * Lists the two channels a phone verification can be requested through.
 */
package com.selrabex.models.register

enum class VerificationMethod{
    WHATSAPP,
    SMS
}
