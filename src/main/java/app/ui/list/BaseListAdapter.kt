/*
 * Base RecyclerView adapter that binds rows through data binding and reorders them by dragging.
 * submitList keeps its own reference to the list, and the drag callbacks clamp the target position
 * against it, move the item and notify the view. Subclasses learn of finished drags through
 * onItemDragged. When binding, ListItemAddBinding rows go to bindAddItem and all other rows go to
 * bindItem.
 */
package app.ui.list

import app.colors.resolveColor
import app.category.ItemOrdering
import touch.ItemTouchListener
import su.fentelin.paymaster.util.databinding.ListItemAddBinding
import ksa.paymaster.shared.ui.theme.ColorType

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Базовый адаптер для RecyclerView
 */
abstract class BaseListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, ListItemViewHolder>(AsyncDifferConfig.Builder(diffCallback).build()),
    ItemTouchListener {

    /**
     * The last list passed to submitList, stored right after the superclass starts its diff; it
     * stays null until the first submit.
     */
    private var currentList: List<Any>? = null

	protected abstract fun bindItem(binding: ViewDataBinding, item: Any, position: Int)

	protected open fun bindAddItem(binding: ListItemAddBinding) {}

    /**
     * viewType is used as the layout resource to inflate; attachToParent is false because
     * RecyclerView adds the view itself.
     */
    open fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType, parent, false
        ).apply {
            root.setBackgroundColor(
                resolveColor(parent.context, ColorType.ListItem)
            )
        }
    }

    protected open fun onItemDragged(
        item: Any,
        @Suppress("UNUSED_PARAMETER") oldPos: Int,
        newPos: Int
    ) {
    }

    protected open fun onViewHolderBound(holder: ListItemViewHolder, position: Int) {
    }

    // Keeps the target inside the current list, otherwise stays at the source position
    open fun resolveTargetPosition(from: Int, to: Int): Int {
        // Example: with from 2, to 5 and four items, the result is 2, so the item stays where it
        // is.
        return if (to < copyCurrentList().size) to else from
    }

    open fun copyCurrentList(): MutableList<Any> {
        // Builds a new copy on every call, or an empty list before the first submit, so callers
        // cannot change the stored list through it.
        return currentList?.toMutableList() ?: mutableListOf()
    }

    override fun submitList(list: List<Any>?) {
        super.submitList(list)
        currentList = list
    }

    override fun onItemMove(
        viewHolder: RecyclerView.ViewHolder,
        from: Int,
        to: Int
    ): Int {
        val target = resolveTargetPosition(from, to)
        ItemOrdering.moveItem(currentList, from, target)
        notifyItemMoved(from, target)
        return target
    }

    override fun isLongPressDragEnabled(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean {
        return true
    }

    override fun isSwipeable(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean {
        // The last row cannot be swiped; with five items, position 4 is excluded.
        return position != itemCount - 1
    }

    override fun onItemMoved(from: Int, to: Int) {
        val target = resolveTargetPosition(from, to)
        // A drop that clamps back to its start position is not reported to subclasses.
        if (target == from) return

        val item = currentList?.get(from) ?: return
        onItemDragged(item, from, target)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        val binding = holder.binding

        // Add rows return here, so onViewHolderBound is not called for them.
        if (binding is ListItemAddBinding) {
            bindAddItem(binding)
            return
        }

        if (position < itemCount) {
            val adapterItem = getItem(position)
            bindItem(binding, adapterItem, position)
            // Applies the bound values now instead of on the next frame, so the row is laid out
            // with its data.
            binding.executePendingBindings()
        }

        onViewHolderBound(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val binding = createBinding(parent, viewType)
        return ListItemViewHolder(binding)
    }
}
