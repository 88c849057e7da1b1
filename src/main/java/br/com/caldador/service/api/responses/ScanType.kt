package br.com.caldador.service.api.responses

/**
 * What a scanned code leads to; parsed by name from the scan response.
 */
enum class ScanType {
    TRIP,
    WEBVIEW,
    YELLOW_PAY
}
