/*
 * Backs a list of receipts with one row each. It reuses a recycled row when one is given and fills
 * in its distance, date, ride type, duration and price through a ReceiptHistoryDecorator.
 */
package br.com.caldador.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import br.com.caldador.R
import br.com.caldador.ui.decorators.ReceiptHistoryDecorator

import com.selrabex.models.receipt.ReceiptResponse

class ReceiptHistoryAdapter(
        private val receipts: List<ReceiptResponse>,
        val context: Context
) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view already has the row layout, so only its texts are replaced.
        val itemView = convertView ?: inflater.inflate(R.layout.adapter_trip_history, parent, false)
        // Wraps every receipt in a decorator on each call and keeps only the one at this position.
        val decorator = receipts.map { ReceiptHistoryDecorator(it) }[position]
        itemView.findViewById<TextView>(R.id.distanceValue).text = decorator.distance()
        itemView.findViewById<TextView>(R.id.startDateValue).text = decorator.fullDate(context)
        // A receipt with no ride type shows "-" instead of a string resource.
        itemView.findViewById<TextView>(R.id.bikingTypeText).text = decorator.ridingType()?.let { context.getString(it) } ?: "-"
        itemView.findViewById<TextView>(R.id.durationValue).text = decorator.duration()
        itemView.findViewById<TextView>(R.id.priceValue).text = decorator.price()
        return itemView
    }

    override fun getItem(position: Int): ReceiptResponse {
        return receipts[position]

    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0L
    }

    override fun getCount(): Int {
        return receipts.size
    }
}
