package messages

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeAction
import su.fentelin.paymaster.databinding.ListItemMessageBinding
import su.fentelin.paymaster.model.recognize.RecognitionMessage
import su.fentelin.paymaster.ui.messages.history.MessageCallbacks
import swipe.BaseItemAdapter
import swipe.SwipeViewHolder

/**
 * The message history's rows: each message with its recognition state; its retry button sends it
 * to recognition again. Each row shown tells [onRowShown] its position, so the next page is read
 * as the list nears its end.
 */
class RecognitionAdapter(
    context: Context,
    private val callbacks: MessageCallbacks,
    private val onRowShown: (Int) -> Unit,
) : BaseItemAdapter(context, callbacks) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MessageViewHolder(ListItemMessageBinding.inflate(inflater, parent, false), callbacks)

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as MessageViewHolder).binding
        binding.setMessage(items[position].data as RecognitionMessage)
        binding.setListener(callbacks)
        binding.executePendingBindings()
        onRowShown(position)
    }

    /** A message row; it has no swipe actions. */
    class MessageViewHolder(val binding: ListItemMessageBinding, listener: MessageCallbacks) :
        SwipeViewHolder(binding.root, listener) {
        override val startAction: SwipeAction? = null
        override val endAction: SwipeAction? = null
    }
}
