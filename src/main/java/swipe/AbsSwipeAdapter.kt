package swipe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of [SwipeItem] rows: an item row for data, a separator row for data the subclass marks as
 * one, a header row for null data. Subclasses make and bind the holders; [selectionMode] 0 is the
 * plain list, where rows swipe open.
 */
abstract class AbsSwipeAdapter<CB : CustomCallback<*>>(
    context: Context,
    val selectionMode: Int,
    callback: CB,
) : BaseItemAdapter(context, callback) {

    protected val layoutInflater: LayoutInflater get() = inflater

    val mElements: MutableList<SwipeItem> get() = items

    init {
        setHasStableIds(true)
    }

    /** Shows [items], each wrapped in a row; items that are not valid are left out. */
    fun setItems(items: List<Any?>) = setItems(items.filter { it == null || isValid(it) }, null)

    abstract fun isValid(data: Any?): Boolean

    abstract override fun getItemId(item: SwipeItem): Long

    abstract override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    protected open fun isSeparator(data: Any): Boolean = false

    open fun isSwipeEnabled(position: Int): Boolean = selectionMode == 0

    /** A row swipes only where [isSwipeEnabled] lets it, to a side its holder has an action for. */
    override fun canSwipe(holder: SwipeViewHolder, position: Int, newPosition: Int, direction: Int): Boolean =
        isSwipeEnabled(position) && super.canSwipe(holder, position, newPosition, direction)

    /** A view type no subclass knows gets an empty header row. */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BaseSeparatorViewHolder(View(parent.context))

    override fun getItemViewType(position: Int): Int {
        val data = mElements[position].data
        return when {
            data == null -> TYPE_HEADER_NORMAL
            isSeparator(data) -> SEPARATOR_ITEM
            else -> ITEM
        }
    }

    companion object {
        const val ITEM = 900
        const val SEPARATOR_ITEM = 901
        const val TYPE_HEADER_NORMAL = 902
    }
}
