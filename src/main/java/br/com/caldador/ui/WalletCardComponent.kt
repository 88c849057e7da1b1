/*
 * A card that shows a titled, three-column grid of image-with-title items. It can toggle between
 * the first three items and the full list, and shows a lock overlay when disabled. render stores
 * the state and builds a new adapter; onItemClick and showAll read that stored state, so render
 * must run before any click. The expanded flag is reset to false by render and flipped by showAll.
 * Each item tap maps its adapter position back to the stored item data and passes that item's url
 * and params to the product listener.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.caldador.R
import br.com.caldador.ui.adapters.SimpleListAdapter
import br.com.caldador.ui.adapters.decorator.MarginItemDecoration

class WalletCardComponent : LinearLayout, Component<WalletCardState>,
    SimpleListAdapter.AdapterClickListener<ImageWithTitleState> {

    private lateinit var adapter: SimpleListAdapter<ImageWithTitleState, ImageWithTitleComponent>
    /**
     * True while the full list is shown; showAll uses it to choose between collapsing and
     * expanding.
     */
    private var expanded = false
    private lateinit var walletCardState: WalletCardState

    constructor(context: Context) : super(context) {
        commonInit(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        commonInit(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        commonInit(context)
    }

    /**
     * Changes only the inner layout's visibility, not this LinearLayout's own. Values other than
     * VISIBLE, INVISIBLE and GONE are ignored.
     */
    fun setVisibilityX(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> {
                val layout =
                    findViewById<ConstraintLayout>(R.id.walletCardComponentLayout)
                layout.visibility = View.VISIBLE
            }
            View.INVISIBLE -> {
                val layout =
                    findViewById<ConstraintLayout>(R.id.walletCardComponentLayout)
                layout.visibility = View.INVISIBLE
            }
            View.GONE -> {
                val layout =
                    findViewById<ConstraintLayout>(R.id.walletCardComponentLayout)
                layout.visibility = View.GONE
            }
        }
    }


    private fun commonInit(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.wallet_card_component, this)

        // Uses three columns. Vertical scrolling is turned off so the grid does not scroll by
        // itself.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object :
            GridLayoutManager(context, 3) {
            override fun canScrollVertically() = false
        }

        findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(MarginItemDecoration(
                this.resources.getDimension(R.dimen.wallet_home_recycler_view_item_margin).toInt())
            )
    }

    override fun render(state: WalletCardState) {
        this.walletCardState = state

        findViewById<TextView>(R.id.textViewSectionTitle).text = state.title

        // Display states are kept in the same order as state.itemsStates, so adapter positions are
        // also indices into the item data.
        val itemsStates = state.itemsStates.map { it.state }.toMutableList()

        // Collapsible cards with more than three items start showing only the first three
        if (state.collapsible == true && state.itemsStates.size > 3) {
            findViewById<Group>(R.id.showAllArea).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewShowAll).text =
                context.getString(R.string.wallet_home_see_all)
            findViewById<ImageView>(R.id.imageViewSeeAll)
                .setImageResource(R.drawable.vd_ic_show_all)

            findViewById<View>(R.id.viewShowAll).setOnClickListener {
                showAll()
            }
            expanded = false

            adapter = SimpleListAdapter(
                itemsStates.take(3).toMutableList(),
                ::buildImageWithTitleComponent,
                this
            )
        } else {
            findViewById<Group>(R.id.showAllArea).visibility = View.GONE
            adapter = SimpleListAdapter(itemsStates, ::buildImageWithTitleComponent, this)
        }

        // isEnabled defaults to false in WalletCardState, so the lock overlay is shown unless the
        // caller enables the card.
        if (!state.isEnabled) {
            findViewById<CardView>(R.id.cardViewLock).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cardViewLock).setOnClickListener {
                state.cardDisabledClickListener.onCardDisabledClicked()
            }
        } else {
            findViewById<CardView>(R.id.cardViewLock).visibility = View.GONE
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onItemClick(position: Int, item: ImageWithTitleState) {
        // The position indexes the full item list. This is correct when collapsed too, because the
        // collapsed adapter holds a prefix of the same list.
        walletCardState.itemsStates[position].let {
            walletCardState.walletProductClickListener.onProductSelected(it.url, it.params)
        }

    }

    private fun showAll() {
        val itemsStates = walletCardState.itemsStates.map { it.state }.toMutableList()

        // Collapsing goes back to the first three items. Expanding loads every item and also
        // notifies the optional expanded listener.
        if (expanded) {
            adapter.setStates(itemsStates.take(3))

            findViewById<TextView>(R.id.textViewShowAll).text =
                context.getString(R.string.wallet_home_see_all)
            findViewById<ImageView>(R.id.imageViewSeeAll)
                .setImageResource(R.drawable.vd_ic_show_all)
            expanded = false
        } else {
            adapter.setStates(itemsStates)

            findViewById<TextView>(R.id.textViewShowAll).text =
                context.getString(R.string.wallet_home_hide)
            findViewById<ImageView>(R.id.imageViewSeeAll)
                .setImageResource(R.drawable.vd_ic_show_less)
            walletCardState.cardExpandedClickListener?.onCardExpanded()
            expanded = true
        }

    }

    private fun buildImageWithTitleComponent() = ImageWithTitleComponent(context)

    interface WalletProductClickListener {
        fun onProductSelected(url: String, params: List<Pair<String, String>>?)
    }

    interface WalletCardExpandedClickListener {
        fun onCardExpanded()
    }

    interface WalletCardDisabledClickListener {
        fun onCardDisabledClicked()
    }
}
