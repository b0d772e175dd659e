/*
 * Shows the tags as swipeable rows followed by one add-new row. The trailing null that submit
 * appends stands for that row, because getItemViewType treats an item with null data as ADD_ROW.
 * onCreateViewHolder2 wires the taps: the add row calls onAddClick, and a tag row's selection
 * handler calls onTagClick. Only tag rows are bound, and moves are refused whenever either end is
 * the add row.
 */
package app.categories

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeAction
import app.res.LayoutIds
import su.fentelin.paymaster.R
import su.fentelin.paymaster.util.databinding.ListItemTagSelectableBinding
import swipe.AddNewViewHolder
import swipe.BaseItemAdapter
import swipe.SwipeViewHolder
import tag.Tag2

/**
 * The rows of the tags list, one list_item_tag_selectable row per tag or divider, then the add-new
 * row. A row swiped to the start is deleted; a tap opens it.
 */
class TagsAdapter(context: Context, private val callback: TagsCallback) : BaseItemAdapter(context, callback) {

    interface TagsCallback : BaseItemCallback {
        fun onTagClick(tag: Tag2)
        fun onAddClick()
    }

    fun submit(tags: List<Tag2>) = setItems(tags.map { ProjectEntry(it, false) } + null)

    override fun getItemViewType(position: Int) = if (items[position].data == null) ADD_ROW else TAG_ROW

    override fun onCreateViewHolder2(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        if (type == ADD_ROW) {
            AddNewViewHolder(inflater.inflate(LayoutIds.listItemAddNew, parent, false), R.string.add_tag).apply {
                binding.titleView.setOnClickListener { callback.onAddClick() }
            }
        } else {
            TagHolder(ListItemTagSelectableBinding.inflate(inflater, parent, false), callback).apply {
                // A null entry, from a row with nothing bound, is ignored.
                binding.setSelectionHandler { entry -> entry?.let { callback.onTagClick(it.tag) } }
            }
        }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row has nothing to bind, since its title and click were set when it was made.
        if (holder !is TagHolder) return
        holder.binding.setTagData(items[position].data as ProjectEntry)
        // Applies the new entry at once, so a recycled row doesn't briefly show the tag it held
        // before.
        holder.binding.executePendingBindings()
    }

    /**
     * Both ends must hold a tag, so the add-new row can't be dragged or displaced and stays last.
     */
    override fun canMoveItem(fromPosition: Int, toPosition: Int) = items[fromPosition].data != null && items[toPosition].data != null

    class TagHolder(val binding: ListItemTagSelectableBinding, callback: ActionListener) : SwipeViewHolder(binding.root, callback) {
        override val contentView = binding.contentLayout
        override val deleteButton = binding.deleteButton
        /**
         * Only a swipe to the start acts, and it deletes; the end side has no action.
         */
        override val startAction: SwipeAction? get() = SwipeAction.DELETE
        override val endAction: SwipeAction? get() = null
    }

    companion object {
        private const val TAG_ROW = 1
        private const val ADD_ROW = 2
    }
}
