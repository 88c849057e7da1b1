/*
 * Receives a YellowPay outcome: the parsed YellowPayResponse on success, or a
 * YellowPayRequestError on failure.
 */
package br.com.caldador.service.api.listeners

import br.com.caldador.service.api.responses.YellowPayRequestError
import br.com.caldador.service.api.responses.YellowPayResponse

interface OnYellowPayCallback {
    fun onYellowPaySuccess(response: YellowPayResponse)
    fun onYellowPayFailure(error: YellowPayRequestError)
}
