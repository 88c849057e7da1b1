/*
 * Shows a fixed list of WalletFeature items as data-bound cards and reports taps to the listener.
 * Each view holder wraps its binding; onBindViewHolder fills name and icon and sets a new click
 * listener capturing the feature at that position.
 */
package com.selrabex.pay.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.caldador.R
import br.com.caldador.databinding.RecyclerViewItemWalletFeatureBinding

import com.selrabex.models.pay.feature.WalletFeature

class WalletHomeFeaturesAdapter(
    private val adapterClickListener: AdapterClickListener,
    private val walletFeatures: List<WalletFeature>) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AdapterClickListener {
        fun onItemClick(walletFeature: WalletFeature)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val binding: RecyclerViewItemWalletFeatureBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_view_item_wallet_feature, parent, false)
        return WalletFeatureItemViewHolder(binding)
    }

    override fun getItemCount(): Int = walletFeatures.size

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val walletFeature = walletFeatures[position]
        // The cast holds because onCreateViewHolder only ever creates WalletFeatureItemViewHolder.
        val myHolder = holder as WalletFeatureItemViewHolder
        myHolder.binding.textViewWalletFeatureName.text = walletFeature.name
        myHolder.binding.imageViewWalletFeatureIcon.setImageResource(walletFeature.resourceId)

        // Replaced on each bind, so a recycled card reports the feature it currently shows.
        myHolder.binding.cardView.setOnClickListener {
            adapterClickListener.onItemClick(walletFeature)
        }

    }

    private class WalletFeatureItemViewHolder (var binding: RecyclerViewItemWalletFeatureBinding ) : RecyclerView.ViewHolder(binding.root)

}
