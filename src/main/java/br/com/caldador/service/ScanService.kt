/*
 * Posts the scanned code's raw value, under the key "code", to the session's scan URL. The
 * asynchronous result reaches the caller's OnScanCallback through an OnScanCallbackRequest
 * wrapper.
 */
package br.com.caldador.service

import android.content.Context

import br.com.caldador.repository.SessionRepository
import br.com.caldador.service.api.listeners.OnScanCallback
import br.com.caldador.service.api.listeners.OnScanCallbackRequest

import com.selrabex.models.ScannedCode
import com.selrabex.remote.GrowService

import javax.inject.Inject

class ScanService @Inject constructor(context: Context, private val growService: GrowService) {

    private val sessionRepository = SessionRepository(context)

    fun scan(code: ScannedCode, scanCallback: OnScanCallback) {
        growService.scan(
            sessionRepository.scanUrl(),
            hashMapOf("code" to code.raw)
        ).enqueue(OnScanCallbackRequest(scanCallback))
    }
}
