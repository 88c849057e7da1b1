/*
 * Shows a receipt's cost breakdown as four BasicCell rows (cost, discount, charge and coupon)
 * inside a LinearLayout, configured by NewReceiptCostConfiguration. The constructors inflate the
 * layout into this view, onFinishInflate binds the cells, and render fills them in. Calling render
 * before the cells are bound throws, because the lateinit fields are still uninitialized.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import br.com.caldador.R

class NewReceiptCostComponent : LinearLayout, Component<NewReceiptCostConfiguration> {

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

    private lateinit var chargeCell: BasicCell
    private lateinit var costCell: BasicCell
    private lateinit var couponCell: BasicCell
    private lateinit var discountCell: BasicCell
    private lateinit var wrapperLinearLayout: LinearLayout

    /**
     * Looks the cells up in the hierarchy that the constructor inflated. Each id must exist in
     * that layout for the cast to BasicCell or LinearLayout to succeed.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        wrapperLinearLayout = findViewById(R.id.wrapperLinearLayout)
        costCell = findViewById(R.id.costCell)
        discountCell = findViewById(R.id.discountCell)
        chargeCell = findViewById(R.id.chargeCell)
        couponCell = findViewById(R.id.couponCell)
    }

    override fun render(configuration: NewReceiptCostConfiguration) {

        // A null configuration hides the cell. The fallback would also run if render returned
        // null, because run returns the block's result.
        configuration.costCellConfiguration?.run {
            costCell.render(this)
        } ?: run {
            costCell.visibility = View.GONE
        }

        configuration.discountCellConfiguration?.run {
            discountCell.render(this)
        } ?: run {
            discountCell.visibility = View.GONE
        }

        // The charge row has no null case, so it is always rendered and never hidden here.
        chargeCell.render(configuration.chargeCellConfiguration)

        configuration.couponCellConfiguration?.run {
            couponCell.render(this)
        } ?: run {
            couponCell.visibility = View.GONE
        }
    }

    private val resourceId: Int
        get() = R.layout.new_receipt_cost_component
}
