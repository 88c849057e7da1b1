/*
 * Shows a list of country dial codes in a RecyclerView and reports a tapped row back to its owner.
 * setItems replaces the whole backing list and asks for a full rebind. onCreateViewHolder inflates
 * one data-bound row per holder, and onBindViewHolder fills in the flag, name and dial text and
 * attaches a click listener tied to that row's item.
 */
package com.selrabex.register

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import br.com.caldador.R
import br.com.caldador.databinding.RecyclerViewItemCountryCodeBinding
import com.selrabex.models.register.CountryCodeInfo

class CountryCodeListAdapter(private val adapterClickListener: AdapterClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setItems changes this list, and it copies the entries in, so later structural changes
     * to the caller's list do not show here.
     */
    private var countryCodeInfos = arrayListOf<CountryCodeInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RecyclerViewItemCountryCodeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.recycler_view_item_country_code,
            parent,
            false
        )
        return CountryCodeInfoItemViewHolder(binding)
    }

    override fun getItemCount(): Int = countryCodeInfos.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val countryCodeInfo = countryCodeInfos[position]
        (holder as CountryCodeInfoItemViewHolder).let {
            it.binding.let { binding ->
                binding.countryFlagTextView.text = countryCodeInfo.emoji
                binding.countryNameTextView.text = countryCodeInfo.name
                binding.countryDialCodeTextView.text = countryCodeInfo.dial
                // The listener is set again on every bind, so a recycled row reports the item it
                // now shows, not one it showed before.
                binding.adapterLayout.setOnClickListener { adapterClickListener.onItemClick(countryCodeInfo) }
            }
        }
    }

    fun setItems(newItems: List<CountryCodeInfo>) {
        countryCodeInfos.clear()
        countryCodeInfos.addAll(newItems)
        // The whole list is refreshed without a diff, so every visible row rebinds; an empty
        // newItems leaves the list blank.
        notifyDataSetChanged()
    }

    private class CountryCodeInfoItemViewHolder(var binding: RecyclerViewItemCountryCodeBinding) : RecyclerView.ViewHolder(binding.root)

    interface AdapterClickListener {
        fun onItemClick(countryCodeInfo: CountryCodeInfo)
    }
}
