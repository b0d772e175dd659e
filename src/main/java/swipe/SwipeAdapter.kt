package swipe

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.binding.ActionListener
import app.binding.ExtendedListener

/** Descendant of [BaseItemAdapter] that adds support for swiping list items. */
abstract class SwipeAdapter(
    context: Context,
    private @StringRes val labelRes: Int,
    private val callback: SwipeCallback
) : BaseItemAdapter(context, callback) {

    /** Minimum objects count that enables items swiping. */
    private var minCount = 2

    /** Defines a value to be used if an int field is optional and not used. */
    protected val noneValue = Int.MIN_VALUE

    /**
     * Listener of the add-new item: calls [SwipeCallback.onPrimaryAction] if swiping is enabled,
     * else [SwipeCallback.onRefresh].
     */
    private val swipeCallback = object : ActionListener {
        /** Called when the add-new item is clicked. */
        override fun onRefresh() {
            when {
                // isSwipeable compares against minItems; with the default 2,
                // selection mode needs at least 3 items.
                isSwipeable() -> callback.onPrimaryAction()
                else -> callback.onRefresh()
            }
        }
    }

    /** Interface used for swipe items callback. */
    interface SwipeCallback : BaseItemCallback, ExtendedListener

    /** Minimum objects count that enables items swiping; subclasses may override it. */
    open val minItems: Int
        get() = minCount

    /** Sets the minimum objects count that enables items swiping. */
    fun setMinItems(count: Int) {
        // Does not refresh the list. isSwipeableAt treats indexes 0 and 1 as fixed while minItems
        // equals this value, else only index 0.
        minCount = count
    }

    /**
     * Returns the view type of the item at position.
     * \param position position to query.
     * \return view type of the item at position.
     */
    abstract fun getItemType(position: Int): Int

    /**
     * Creates a list item view holder.
     * \param parent the group view to attach the view into.
     * \param type view type representation.
     * \return a list item [RecyclerView.ViewHolder]
     */
    override fun onCreateViewHolder2(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Every view type is inflated from the add-new layout; type is not consulted here.
        val view = inflater.inflate(LayoutIds.listItemAddNew, parent, false)
        val holder = AddNewViewHolder(view, labelRes)
        // Clicks go through swipeCallback, so swipeability is checked at click time, not at bind
        // time.
        holder.binding.titleView.setOnClickListener { swipeCallback.onRefresh() }
        return holder
    }

    /**
     * Returns the view type of the item at position for the purposes of view recycling.
     * \param position position to query.
     * \return view type of the item at position.
     */
    override fun getItemViewType(position: Int): Int {
        // SeparatorAdapter.canMoveTo reads view types back through this method.
        return getItemType(position)
    }

    /** Get the items count used to decide if swiping is enabled. */
    open fun countItems(): Int {
        // Counts every adapter row unless a subclass overrides it.
        return itemCount
    }

    /**
     * Check if swipe is allowed.
     * \return True if selection mode is enabled and items count is greater than [minItems].
     */
    open fun isSwipeable() = isSelectionMode && countItems() > minItems

    /**
     * Check if item at [index] is swipeable.
     * \param index index item to check.
     * \return True if item at [index] is swipeable.
     */
    open fun isSwipeableAt(index: Int) = isSelectionMode && index > if (minItems == minCount) 1 else 0

    /** Defines if selection mode is enabled. */
    var isSelectionMode = false
        set(value) {
            // A full rebind happens only on an actual change, because swipeability of every row
            // depends on this flag.
            val isChanged = field != value
            field = value
            if (isChanged) notifyDataSetChanged()
        }

}
