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
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    val mElements: MutableList<Any> = ArrayList()

    init {
        setHasStableIds(true)
    }

    /** Shows [items], each wrapped in a row; items that are not valid are left out. */
    fun setItems(items: List<Any?>) {
        mElements.clear()
        items.filter { it == null || isValid(it) }.mapTo(mElements) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    abstract fun isValid(data: Any?): Boolean

    abstract fun getItemId(item: SwipeItem): Long

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    protected open fun isSeparator(data: Any): Boolean = false

    open fun isSwipeEnabled(position: Int): Boolean = selectionMode == 0

    /** A view type no subclass knows gets an empty header row. */
    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BaseSeparatorViewHolder(View(parent.context))

    override fun getItemId(position: Int): Long = getItemId(mElements[position] as SwipeItem)

    override fun getItemViewType(position: Int): Int {
        val data = (mElements[position] as SwipeItem).data
        return when {
            data == null -> TYPE_HEADER_NORMAL
            isSeparator(data) -> SEPARATOR_ITEM
            else -> ITEM
        }
    }

    override fun getItemCount(): Int = mElements.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder, position)
    }

    companion object {
        const val ITEM = 900
        const val SEPARATOR_ITEM = 901
        const val TYPE_HEADER_NORMAL = 902
    }
}
