/*
 * Shows a list of past receipts and opens one on tap. onCreate sets the layout, takes the screen
 * title from the launching intent, builds a presenter with the injected receipt and user services,
 * and asks it to load receipts. showTrips is public so the list can be handed back to this screen.
 * It fills the list view, hides the progress indicator, and either shows an empty message or makes
 * each row open the receipt screen. The tapped receipt is passed on as JSON.
 */
package br.com.caldador.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import br.com.caldador.R
import br.com.caldador.model.asJson
import br.com.caldador.service.ReceiptService
import br.com.caldador.service.UsersService
import br.com.caldador.ui.adapters.ReceiptHistoryAdapter
import br.com.caldador.ui.presenters.ReceiptsHistoryPresenter
import com.selrabex.base.BaseActivity
import com.selrabex.models.receipt.ReceiptResponse
import kotlinx.android.synthetic.main.activity_trip_history.*
import javax.inject.Inject

class ReceiptsHistoryActivity : BaseActivity(){

    companion object {
        /**
         * Intent extra that holds the screen title; if the caller omits it, getStringExtra returns
         * null and the title is set to null.
         */
        const val KEY_TITLE = "KEY_TITLE"
    }

    private lateinit var receiptsHistoryPresenter: ReceiptsHistoryPresenter

    @Inject
    lateinit var receiptService: ReceiptService

    @Inject
    lateinit var usersService: UsersService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_history)
        title = intent.getStringExtra(KEY_TITLE)

        receiptsHistoryPresenter = ReceiptsHistoryPresenter(this, receiptService, usersService)
        receiptsHistoryPresenter.loadReceipts()
    }

    fun showTrips(endedTrips: List<ReceiptResponse>) {
        val transportEvents = ReceiptHistoryAdapter(endedTrips, this)
        tripHistoryListView.adapter = transportEvents
        tripHistoryListView.visibility = View.VISIBLE
        progressLoading.visibility = View.GONE

        // An empty list leaves the status text visible, showing the empty message, and sets no
        // click listener.
        if(endedTrips.isEmpty()) {
            statusTripText.setText(R.string.history_label_empty_message)
        } else {
            statusTripText.visibility = View.GONE
            // The row position indexes the same list that was given to the adapter, so row i opens
            // receipt i.
            tripHistoryListView.setOnItemClickListener { _, _, i, _ ->
                openReceiptForTrip(endedTrips[i])
            }
        }
    }

    private fun openReceiptForTrip(receiptInputDetails: ReceiptResponse) {
        val intent = Intent(this, NewReceiptActivity::class.java)
        // The extra key is the simple class name "ReceiptResponse", and the value is the JSON
        // string from asJson. The receiving screen has to read it under that same key.
        val key = ReceiptResponse::class.java.getSimpleName()
        intent.putExtra(key, receiptInputDetails.asJson())
        startActivity(intent)
    }
}
