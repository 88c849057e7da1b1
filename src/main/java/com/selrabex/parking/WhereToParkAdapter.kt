/*
 * Binds points of interest to parking-station rows in a RecyclerView and reports a tapped row's
 * item to the AdapterClickListener given at construction. The activity fills the adapter through
 * setItems. onCreateViewHolder inflates the row layout with data binding, and onBindViewHolder
 * writes the name and address and sets the row's click handler.
 */
package com.selrabex.parking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import br.com.caldador.R
import br.com.caldador.databinding.RecyclerViewItemParkingStationBinding
import com.selrabex.models.poi.PointOfInterest

class WhereToParkAdapter(private val adapterClickListener: AdapterClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter; only setItems changes it.
     */
    private val pointsOfInterest = ArrayList<PointOfInterest>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RecyclerViewItemParkingStationBinding>(
            LayoutInflater.from(parent.context),
            R.layout.recycler_view_item_parking_station,
            parent,
            false
        )
        return ParkingStationItemViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        return pointsOfInterest.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pointOfInterest = pointsOfInterest[position]
        // The cast holds because onCreateViewHolder returns only ParkingStationItemViewHolder.
        val viewHolder = holder as ParkingStationItemViewHolder
        viewHolder.binding.textViewParkingStationName.text = pointOfInterest.name
        viewHolder.binding.textViewParkingStationAddress.text = pointOfInterest.address
        // The listener captures this position's item, so rebinding a recycled row replaces it with
        // the new item.
        viewHolder.binding.adapterLayout.setOnClickListener {
            adapterClickListener.onItemClick(pointOfInterest)
        }
    }

    fun setItems(newItems: List<PointOfInterest>) {
        // Copies the items rather than keeping the caller's list, so later changes to that list
        // show only after another setItems; notifyDataSetChanged then redraws every row.
        pointsOfInterest.clear()
        for (pointOfInterest in newItems) {
            pointsOfInterest.add(pointOfInterest)
        }
        notifyDataSetChanged()
    }

    private class ParkingStationItemViewHolder(var binding: RecyclerViewItemParkingStationBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface AdapterClickListener {
        fun onItemClick(pointOfInterest: PointOfInterest)
    }
}
