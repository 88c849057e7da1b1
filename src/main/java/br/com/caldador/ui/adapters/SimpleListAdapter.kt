/*
 * Shows a list of states in a RecyclerView, building each row with the factory and filling it by
 * calling render with that row's state. Row clicks report the clicked position and its state
 * through the listener. setStates compares the old list with the new one using DiffUtil, sends the
 * changes to the adapter, and then replaces the list contents in place. The list passed to the
 * constructor is therefore shared with the caller and changed by setStates.
 */
package br.com.caldador.ui.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.caldador.ui.Component

class SimpleListAdapter<State : Any, C> (
    private val states: MutableList<State>,
    private val factory: () -> C,
    private val adapterClickListener: AdapterClickListener<State>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()

        where C : View, C : Component<State> {

    private class InternalViewHolder<State : Any, C>(val view: C) : RecyclerView.ViewHolder(view)
            where C : View, C : Component<State>

    interface AdapterClickListener<T> {
        fun onItemClick(position: Int, item: T);
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InternalViewHolder(factory())
    }

    override fun getItemCount(): Int = states.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val itemState = states[position]
        // Holders are always created as InternalViewHolder in onCreateViewHolder, so the safe cast
        // matches them; a holder of any other type would be left unbound.
        val holderCasted = (viewHolder as? InternalViewHolder<State, C>)
        // The listener is reset on every bind and reads the holder's current position when clicked.
        holderCasted?.view?.setOnClickListener {
            val currentPosition = viewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                adapterClickListener.onItemClick(currentPosition, states[currentPosition])
            }
        }
        holderCasted?.view?.render(itemState)
    }

    fun setStates(newStates: List<State>) {

        val diffCallback: DiffUtil.Callback = DiffUtilCallback(states, newStates)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)

        diffResult.dispatchUpdatesTo(this)
        states.clear()
        states.addAll(newStates)
    }

    inner class DiffUtilCallback constructor(private val itemStates: List<State>, private val newItemsStates: List<State>): DiffUtil.Callback() {
        /**
         * Two items count as the same only when they are equal, and areContentsTheSame reuses this
         * check. An equal pair therefore produces no change, while an unequal pair is treated as a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return itemStates[oldItemPosition] == newItemsStates[newItemPosition]
        }

        override fun getOldListSize(): Int {
            return itemStates.size
        }

        override fun getNewListSize(): Int {
            return newItemsStates.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }
}
