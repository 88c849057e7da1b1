/*
 * Shows a receipt's balance breakdown (previous balance, trip charge and wallet balance) as three
 * BasicCell rows inside a LinearLayout, driven by a NewReceiptBalanceDetailConfiguration. Each
 * constructor inflates the same layout into this view. onFinishInflate then looks up the cells.
 * render passes each optional cell configuration to its cell, or hides the cell when that
 * configuration is null.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import br.com.caldador.R

class NewReceiptBalanceDetailComponent : LinearLayout, Component<NewReceiptBalanceDetailConfiguration> {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(
        context,
        attributeSet,
        defStyleInt
    ) {
        LayoutInflater.from(context).inflate(resourceId, this)
    }

    private lateinit var previousBalance: BasicCell
    private lateinit var tripCharge: BasicCell
    private lateinit var walletBalance: BasicCell
    private lateinit var wrapperLinearLayout: LinearLayout

    /**
     * Binds the lateinit cell fields. render reads them, so calling render before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        wrapperLinearLayout = findViewById(R.id.wrapperLinearLayout)
        previousBalance = findViewById(R.id.previousBalance)
        tripCharge = findViewById(R.id.tripCharge)
        walletBalance = findViewById(R.id.walletBalance)
    }

    override fun render(configuration: NewReceiptBalanceDetailConfiguration) {

        // The whole component is GONE unless the receipt comes from a running trip, but the cells
        // below are still rendered either way.
        visibility = if (configuration.fromRunningTrip) View.VISIBLE else View.GONE

        // The fallback runs when the cell configuration is null. It would also run if render
        // returned null, because run returns the block's result.
        configuration.previousBalanceConfiguration?.run {
            previousBalance.render(this)
        } ?: run {
            previousBalance.visibility = View.GONE
        }

        configuration.tripChargeConfiguration?.run {
            tripCharge.render(this)
        } ?: run {
            tripCharge.visibility = View.GONE
        }

        configuration.currentBalanceConfiguration?.run {
            walletBalance.render(this)
        } ?: run {
            walletBalance.visibility = View.GONE
        }
    }

    private val resourceId: Int
        get() = R.layout.new_receipt_balance_detail_component
}
