/*
 * Shows coupons in a RecyclerView with one row per promotion. Coupons sharing a promotion id are
 * folded into the first one, and the row shows how many there were as a count and as stacked
 * background layers. The full list is kept beside the folded one so each bind can count copies.
 * Tapping the details button or the top background passes the coupon to the listener, and
 * setCoupons rebuilds both lists the way the constructor does.
 */
package br.com.caldador.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.caldador.R
import br.com.caldador.application.extensions.optionalPlaceholder
import br.com.caldador.application.extensions.toDateString
import br.com.caldador.application.utils.Formatter
import br.com.caldador.databinding.CouponItemBinding
import br.com.caldador.model.vehicleName

import com.selrabex.models.coupons.Coupon
import com.selrabex.models.currency.Currency
import com.selrabex.models.currency.MonetaryAmount
import com.squareup.picasso.Picasso

import java.math.BigDecimal

class CouponsAdapter(private var mCoupons: List<Coupon>, private val listener: OnSeeDetailClickedListener) : RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {

    /**
     * Holds one coupon per promotion id, the first in list order, while mCoupons keeps every
     * coupon including the repeats.
     */
    private var coupons: List<Coupon>
    private lateinit var picasso: Picasso
    /**
     * Both are set in onCreateViewHolder, which RecyclerView always runs before binding, so
     * onBindViewHolder can use them.
     */
    private lateinit var context: Context

    /**
     * Example: promotion ids [A, B, A, C, A] give coupons [first A, B, C], because HashSet.add
     * returns false for the later A's.
     */
    init {
        val seen = HashSet<Any?>()
        coupons = ArrayList()
        mCoupons.forEach {
            if (seen.add(it.promotion.id)) {
                (coupons as ArrayList).add(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        context = parent.context
        picasso = Picasso.with(parent.context)
        val binding = CouponItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = coupons[position]
        // Counts over the whole list on each bind; for A in the example above this gives 3.
        val numberOfCoupons = mCoupons.count {
            it.promotion.id == coupon.promotion.id
        }
        picasso.load(coupon.promotion.payingPartner.logoUrl)
                .optionalPlaceholder(R.mipmap.ic_launcher)
                .into(holder.binding.couponImage)

        // A coupon with a value shows that amount in its currency, or in the fallback currency if
        // it has none. Otherwise it shows its free ride duration in minutes, using 0 when that is
        // missing.
        holder.binding.couponTitle.text = coupon.value?.let {
            Formatter.formatCurrency(MonetaryAmount(BigDecimal(coupon.value?.toString() ?: BigDecimal.ZERO.toString()), coupon.currency ?: Currency.fallback(), null))
        } ?: context.resources.getQuantityString(R.plurals.Common_time_minutes, coupon.freeRideDuration ?: 0, coupon.freeRideDuration ?: 0)

        // Stays null when there is no vehicle type list. Otherwise the label depends on whether
        // the coupon has a value, and the vehicle names are joined with ", ".
        holder.binding.couponMessage.text = coupon.vehicleTypeList?.let {
            val label = if (coupon.value != null) {
                context.getString(R.string.coupons_label_applicable_in)
            } else {
                context.getString(R.string.coupons_label_no_unlock_fee_for)
            }
            String.format(label, it.joinToString {
                context.getString(it.vehicleName)
            })
        }
        holder.binding.couponExpiration.text = String.format(context.getString(R.string.coupons_label_expiration), coupon.expirationDate.toDateString())
        holder.binding.couponCount.text = numberOfCoupons.toString()
        // One copy hides both extra layers, two shows one, and three or more shows both, so A
        // above shows both.
        if (numberOfCoupons <= 1) {
            holder.binding.background2.visibility = View.GONE
            holder.binding.background3.visibility = View.GONE
        } else if (numberOfCoupons == 2) {
            holder.binding.background2.visibility = View.VISIBLE
            holder.binding.background3.visibility = View.GONE
        } else if (numberOfCoupons >= 3) {
            holder.binding.background2.visibility = View.VISIBLE
            holder.binding.background3.visibility = View.VISIBLE
        }

        holder.binding.seeDetailsButton.setOnClickListener {
            listener.onSeeDetailClicked(coupon)
        }
        holder.binding.background1.setOnClickListener {
            listener.onSeeDetailClicked(coupon)
        }
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    fun setCoupons(newCoupons: List<Coupon>) {
        this.mCoupons = newCoupons
        val seen = HashSet<Any?>()
        coupons = ArrayList()
        this.mCoupons.forEach {
            if (seen.add(it.promotion.id)) {
                (coupons as ArrayList).add(it)
            }
        }
    }

    inner class CouponViewHolder(var binding: CouponItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnSeeDetailClickedListener {
        fun onSeeDetailClicked(coupon: Coupon)
    }
}
