/*
 * Callbacks from receipt content: share, report and a submitted integer rating.
 */
package br.com.caldador.ui.activities

interface NewReceiptContentListener {
    fun onShareButtonTapped()
    fun onReportButtonTapped()
    fun onRateCompleted(rate: Int)
}
