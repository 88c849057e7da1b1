/*
 * Loads receipt history only for a logged-in user and hands the results to the activity's
 * showTrips; with no logged user nothing is requested.
 */
package br.com.caldador.ui.presenters

import br.com.caldador.service.ReceiptService
import br.com.caldador.service.UsersService
import br.com.caldador.ui.activities.ReceiptsHistoryActivity

class ReceiptsHistoryPresenter(
        private val context: ReceiptsHistoryActivity,
        private val receiptService: ReceiptService,
        private val userService: UsersService
) {

    fun loadReceipts() {
        userService.loggedUser()?.let {
            receiptService.getHistory(context::showTrips)
        }
    }

}
