/*
 * Shows blacklist words as swipeable rows and lets the user edit each one in place. The last
 * position uses the base noneValue type, and every other position becomes a WordViewHolder.
 * Tapping the edit button swaps the label for the text input. The typed text reaches
 * BlacklistCallbacks.updateWord when the input loses focus or the IME Done action fires. Swipes
 * resolve in getSwipeAction to delete, edit, reset or no-op results. Move type is 0 for rows whose
 * item is not editable.
 */
package ui.messages.blacklist

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.category.showKeyboard
import app.model.SwipeAction
import app.resources2.StyleIds
import su.fentelin.paymaster.databinding.ListItemWordExceptionBinding
import su.fentelin.paymaster.ui.messages.blacklist.BlacklistCallbacks
import swipe.BaseItemAdapter
import swipe.RemovalReason
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder
import swipe.result.SwipeOutResult
import swipe.result.SwipeResult

class WordsAdapter(
    context: Context,
    private val wordsCallback: BlacklistCallbacks
) : SwipeAdapter(context, StyleIds.wordsStyle, wordsCallback) {

    companion object {}

    /**
     * Only the last row gets noneValue. With 5 items, position 4 is noneValue and positions 0 to 3
     * are type 1. This matches the trailing placeholder that WordsViewModel appends.
     */
    override fun getItemType(position: Int): Int = if (position == itemCount - 1) noneValue else 1

    override fun canSwipe(holder: SwipeViewHolder, position: Int, newPosition: Int, direction: Int): Boolean = false

    fun onSwipe(holder: RecyclerView.ViewHolder, position: Int, swipeType: Int): SwipeResult {
        return getSwipeAction(holder as SwipeViewHolder, position, swipeType)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WordViewHolder) {
            // Throws if a type-1 row has no data.
            val item = items[position].data!! as WordsItem

            with(holder.binding) {
                // Set only on the new-word row that WordsViewModel.showNewWord prepends, so that
                // row opens with the keyboard up and the input focused.
                if (item.isFocused) {
                    root.context.showKeyboard()
                    wordInput.requestFocus()
                    wordInput.isSelected = true
                }

                // onEditFocusChanged reads this bound item later, when it commits the edit.
                exception = item
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 1 builds a word row. Other types, including the trailing noneValue row, fall
        // back to the base adapter.
        if (viewType == 1) {
            val wordInputBinding = ListItemWordExceptionBinding.inflate(inflater, parent, false)

            val holder = WordViewHolder(wordInputBinding, wordsCallback)

            with(holder) {

                wordInputBinding.wordInput.setOnFocusChangeListener { view, focused ->
                    onEditFocusChanged(wordInputBinding, view, focused)
                }

                wordInputBinding.setViewModel(wordsCallback)

                wordInputBinding.wordInput.setOnEditorActionListener { view, actionId, event ->
                    onEditorAction(holder, wordInputBinding, view, actionId, event)
                }
            }

            return holder
        }

        return super.createItemViewHolder(parent, viewType)
    }

    fun isValid(item: Any?): Boolean {
        val item2 = item as WordsItem?

        return isValidItem(item2)
    }

    fun isValidItem(item: WordsItem?): Boolean = item != null

    override fun getItemId(item: SwipeItem): Long {
        // The id comes from the word's hash, so two rows with the same text share an id. A null
        // item or null text gives Long.MIN_VALUE.
        val hashCode = (item.data as WordsItem?)?.text?.hashCode() ?: return Long.MIN_VALUE

        return hashCode.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder {
        val v = super.onCreateViewHolder(parent, viewType)

        if (v is WordViewHolder) {
            // Drops any listener the base set on this button before installing the inline-edit
            // handler.
            v.editButton?.setOnClickListener(null)

            val binding = v.binding

            with(v) {

                editButton?.setOnClickListener {
                    onEditClick(binding, this, it)
                }
            }
        }

        return v
    }

    fun canMove(holder: RecyclerView.ViewHolder, position: Int, fromPosition: Int, toPosition: Int): Boolean = canMoveHolder(
        holder as SwipeViewHolder, position, fromPosition, toPosition
    )

    fun canMoveHolder(holder: SwipeViewHolder, position: Int, fromPosition: Int, toPosition: Int): Boolean = false

    fun getMoveType(holder: RecyclerView.ViewHolder, position: Int, fromPosition: Int, toPosition: Int): Int = getMoveTypeFor(
        holder as SwipeViewHolder, position, fromPosition, toPosition
    )

    /**
     * Server-provided words (isEditable false) and null data return 0. Only editable words defer
     * to the base move type.
     */
    override fun getMoveTypeFor(holder: SwipeViewHolder, position: Int, fromPosition: Int, toPosition: Int): Int {
        val item = items[position].data as WordsItem?

        return if (item?.isEditable != true) 0 else super.getMoveTypeFor(
            holder, position, fromPosition, toPosition
        )
    }

    // 2: swiped to the left (start action), 4: swiped to the right (end action)
    override fun getSwipeAction(holder: SwipeViewHolder, position: Int, swipeType: Int): SwipeResult = when (swipeType) {
        2 -> when {
            // The offset must pass the negative threshold. With a threshold of 100, an offset of
            // -120 triggers the start action while -80 resets the row. startAction re-reads
            // preferences on each access.
            holder.offset < -holder.swipeThreshold && holder.startAction != null -> {
                when (holder.startAction!!) {
                    // DELETE and EDIT map to results. Any other configured action yields
                    // NoneAction.
                    SwipeAction.DELETE -> BaseItemAdapter.DeleteAction(this, holder, position)

                    SwipeAction.EDIT -> EditSwipeAction(this, holder, position)

                    else -> BaseItemAdapter.NoneAction(this)
                }
            }
            else -> BaseItemAdapter.ResetAction(this, position)
        }

        4 -> when {
            // Only a rightward offset past the threshold acts. A shorter swipe resets the row.
            holder.offset > holder.swipeThreshold && holder.endAction != null -> {
                when (holder.endAction!!) {
                    SwipeAction.DELETE -> BaseItemAdapter.DeleteAction(this, holder, position)

                    SwipeAction.EDIT -> EditSwipeAction(this, holder, position)

                    else -> BaseItemAdapter.NoneAction(this)
                }
            }

            else -> BaseItemAdapter.ResetAction(this, position)
        }

        else -> BaseItemAdapter.NoneAction(this)
    }

    /**
     * Snapping the content frame back to translation 0 closes the swiped-open row before editing.
     * The cursor is placed at the end of the current text, or at 0 when there is none.
     */
    private fun onEditClick(binding: ListItemWordExceptionBinding, holder: SwipeViewHolder, view: View) {
        with(binding) {
            label.visibility = View.GONE
            wordInput.visibility = View.VISIBLE

            (holder as WordViewHolder).contentFrame.translationX = 0F

            root.context.showKeyboard()
            wordInput.requestFocus()
            wordInput.setSelection(wordInput.text?.length ?: 0)
        }
    }

    private fun onEditFocusChanged(binding: ListItemWordExceptionBinding, view: View, focused: Boolean) {
        // Commits only when focus is lost, and only if the row has a bound item.
        if (!focused) {
            val item = binding.exception
            val word = binding.wordInput.text.toString()

            if (item != null) {
                wordsCallback.updateWord(item, word)
            }
        }
    }

    /**
     * Always returns false, so the event is not consumed and the TextView's own handling of the
     * action still runs.
     */
    private fun onEditorAction(holder: WordViewHolder, binding: ListItemWordExceptionBinding, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The item is looked up by the current adapter position rather than by the bound
            // exception used on focus loss; a row bound to no position ignores the action.
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return false
            val item = items[holder.bindingAdapterPosition].data!! as WordsItem

            val word = binding.wordInput.text.toString()

            wordsCallback.updateWord(item, word)
        }

        return false
    }

    /**
     * The result of a swipe past the threshold when the configured action is EDIT. It marks the
     * row as swiped out, and a later click on it starts inline editing.
     */
    class EditSwipeAction(
        private val adapter: WordsAdapter,
        private val viewHolder: SwipeViewHolder,
        private val position: Int
    ) : SwipeOutResult() {

        override fun onSwiped() {
            // Removing and re-adding at the same index swaps in the SWIPED_OUT copy without
            // changing list size or order.
            val swipedItem = adapter.items.removeAt(position).copy(
                pin = RemovalReason.SWIPED_OUT
            )

            adapter.items.add(position, swipedItem)

            adapter.notifyItemChanged(position)
            // The position is recorded after the change notification, so the base adapter can
            // track rows left swiped out.
            adapter.swipedPositions.add(position)
        }

        override fun onClick() {
            super.onClick()
            // Reuses the edit listener installed in onCreateViewHolder, which runs onEditClick.
            viewHolder.editButton?.performClick()
        }
    }
}
