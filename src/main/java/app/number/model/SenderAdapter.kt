/*
 * Lists MessageSender rows in a SwipeAdapter that refuses both moving and swiping. getItemType
 * picks a view type from each row's data, and onCreateViewHolder2 turns that type into a holder
 * over a new ListItemNumberBinding that shares the presenter. bindItemViewHolder then puts the
 * row's sender into that binding. Row ids come from the sender address.
 */
package app.number.model

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.StyleIds
import su.fentelin.paymaster.databinding.ListItemNumberBinding
import su.fentelin.paymaster.model.MessageSender
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder

class SenderAdapter(context: Context, private val itemListener: SwipeAdapter.SwipeCallback, private val viewModel: SenderPresenter) : SwipeAdapter(context, StyleIds.senderAdapter, itemListener) {
    // view type 1: editable sender rows, view type 2: senders from the server
    override fun getItemType(position: Int): Int {
        // items must be non-null and hold SwipeItem entries, and a row whose data is null maps to
        // noneValue.
        val item = (items!![position] as SwipeItem).data as MessageSender?
        if (item == null) {
            return noneValue
        }
        if (item.isFromServer) {
            return 2
        }
        return 1
    }

    override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean {
        return false
    }

    fun isValidSender(item: MessageSender?): Boolean {
        return item != null
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwipeItemViewHolder) {
            // The cast is non-null, so a row bound to either holder type must carry a
            // MessageSender.
            val item = (items!![position] as SwipeItem).data as MessageSender
            holder.binding.setSender(item)
            holder.binding.executePendingBindings()
        } else if (holder is PlainItemViewHolder) {
            val item = (items!![position] as SwipeItem).data as MessageSender
            holder.binding.setSender(item)
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val binding = ListItemNumberBinding.inflate(inflater!!, parent, false)
                binding.setPresenter(viewModel)
                return SwipeItemViewHolder(binding, itemListener)
            }

            2 -> {
                val binding = ListItemNumberBinding.inflate(inflater!!, parent, false)
                binding.setPresenter(viewModel)
                return PlainItemViewHolder(binding, itemListener)
            }
            else -> {}
        }
        // Any view type other than 1 or 2 is left to the base adapter.
        return super.onCreateViewHolder2(parent, viewType)
    }

    override fun getItemId(item: SwipeItem): Long {
        val number = (item.data as MessageSender?)?.address
        // The id is the address hash widened to Long, so two addresses with the same hash share an
        // id, and missing data or a missing address gives Long.MIN_VALUE.
        return number?.hashCode()?.toLong() ?: Long.MIN_VALUE
    }

    fun isValidItem(obj: Any?): Boolean {
        // obj must be null or a MessageSender, or the cast throws, and the result is only a null
        // check.
        return isValidSender(obj as MessageSender?)
    }

    override fun canSwipe(holder: SwipeViewHolder, direction: Int, direction2: Int, actions: Int): Boolean {
        // Refuses swiping for every holder and direction.
        return false
    }

    companion object
}
