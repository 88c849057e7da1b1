/*
 * Receives scan outcomes: a parsed ScanResponse, a parsed server error, or a failure flagged by
 * whether the server answered.
 */
package br.com.caldador.service.api.listeners

import br.com.caldador.service.api.responses.ScanRequestError
import br.com.caldador.service.api.responses.ScanResponse

interface OnScanCallback {
    fun scanFoundSuccessfully(scanResponse: ScanResponse)
    fun scanRequestFailure(scanError:ScanRequestError)
    fun scanRequestFailure(hasReachedServer: Boolean)
}
