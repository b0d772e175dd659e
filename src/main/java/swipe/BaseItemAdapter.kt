package swipe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.SwipeAction
import swipe.result.SwipeResult

/**
 * A list of [SwipeItem] rows shown through [SwipeViewHolder]s; subclasses make the holders in
 * [onCreateViewHolder2] and bind them.
 */
abstract class BaseItemAdapter(context: Context, private val callback: BaseItemCallback) :
    RecyclerView.Adapter<SwipeViewHolder>() {

    /** Callback of the rows: what they report goes through [SwipeViewHolder.ActionListener]. */
    interface BaseItemCallback : SwipeViewHolder.ActionListener

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    val items: MutableList<SwipeItem> = ArrayList()

    /** The holder of a row of [type], for subclasses that make them here rather than in [createItemViewHolder]. */
    open fun onCreateViewHolder2(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        throw IllegalArgumentException("No row of type $type")

    /** Makes the holder of a row of [viewType]; a type the subclass does not know gets [onCreateViewHolder2]'s. */
    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder2(parent, viewType)

    /** Shows the row at [position] in [holder]; its swipe buttons are already sorted. */
    open fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SwipeViewHolder =
        createItemViewHolder(parent, type) as SwipeViewHolder

    override fun onBindViewHolder(holder: SwipeViewHolder, position: Int) {
        holder.bindActions()
        bindItemViewHolder(holder, position)
    }

    override fun getItemCount(): Int = items.size

    /** The stable id of a row; [RecyclerView.NO_ID] unless a subclass knows its items' ids. */
    open fun getItemId(item: SwipeItem): Long = RecyclerView.NO_ID

    override fun getItemId(position: Int): Long = getItemId(items[position])

    /** The positions of the rows swiped out and pinned until their action ends. */
    val swipedPositions: MutableList<Int> = ArrayList()

    /** The list showing the rows, while it does. */
    private var list: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        list = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        list = null
    }

    /** Shows [update] as the list's rows, then calls [done]; a list laying out its rows takes them once it is done. */
    fun setItems(update: List<Any?>, done: (() -> Unit)? = null) {
        val shown = list
        if (shown != null && shown.isComputingLayout) {
            shown.post { setItems(update, done) }
            return
        }
        items.clear()
        update.mapTo(items) { SwipeItem(it) }
        notifyDataSetChanged()
        done?.invoke()
    }

    /** Whether the row at [position] may be swiped to [direction] (2 start, 4 end). */
    open fun canSwipe(holder: SwipeViewHolder, position: Int, newPosition: Int, direction: Int): Boolean =
        (if (direction == 2) holder.startAction else holder.endAction) != null

    /** The swipe directions the row at [position] takes; 0 when it can't be swiped. */
    open fun getSwipeFlags(holder: SwipeViewHolder, position: Int, newPosition: Int, direction: Int): Int =
        if (canSwipe(holder, position, newPosition, direction)) direction else 0

    /** What a finished swipe to [direction] does: the side's delete past the threshold, else back at rest. */
    open fun getSwipeAction(holder: SwipeViewHolder, position: Int, direction: Int): SwipeResult {
        val action = when (direction) {
            2 -> if (holder.offset < -holder.swipeThreshold) holder.startAction else null
            4 -> if (holder.offset > holder.swipeThreshold) holder.endAction else null
            else -> return NoneAction(this)
        }
        return if (action == SwipeAction.DELETE) DeleteAction(this, holder, position) else ResetAction(this, position)
    }

    /** Called when the swipe state of [holder] changes (1 swiping to the start, 3 to the end). */
    open fun onSwipeStateChanged(holder: SwipeViewHolder, oldState: Int, newState: Int) {}

    /** How long the swipe of [holder] to [side] animates, in milliseconds. */
    open fun getAnimationDuration(holder: SwipeViewHolder, position: Int, side: Int, flag: Int): Long = 250L

    /** Shows on [holder] the action of the [side] it is being swiped to. */
    open fun animateBindHolder(holder: SwipeViewHolder, position: Int, side: Int) {}

    /** Binds every row again (their swipe state included). */
    fun rebindItems() = notifyItemRangeChanged(0, itemCount)

    /** Binds every row again after [delayMillis], once a running swipe animation has ended. */
    fun animateRefresh(delayMillis: Long) {
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ rebindItems() }, delayMillis)
    }

    /** Whether the row at [from] may be dragged to [to]. */
    open fun canMoveTo(from: Int, to: Int): Boolean = canMoveItem(from, to)

    open fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean = true

    /** How the row at [position] may be dragged from [fromPosition] to [toPosition]: 1 when [canMoveTo] lets it, else 0. */
    open fun getMoveTypeFor(holder: SwipeViewHolder, position: Int, fromPosition: Int, toPosition: Int): Int =
        if (canMoveTo(fromPosition, toPosition)) 1 else 0

    /** A row let go short of its action: bound again where it now stands. */
    class MoveAction(private val adapter: BaseItemAdapter, private val position: Int) : SwipeResult() {
        override fun perform() = adapter.notifyItemChanged(position)
    }

    /** Takes the row out of the list and asks its listener to remove the item. */
    class DeleteAction(
        private val adapter: BaseItemAdapter,
        private val holder: SwipeViewHolder,
        private val position: Int
    ) : SwipeResult() {
        override fun perform() {
            val item = adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
            holder.listener?.remove(item.data)
        }
    }

    /** Leaves the row as the swipe left it. */
    class NoneAction(private val adapter: BaseItemAdapter) : SwipeResult()

    /** Binds the row again, back at rest. */
    class ResetAction(private val adapter: BaseItemAdapter, private val position: Int) : SwipeResult() {
        override fun perform() = adapter.notifyItemChanged(position)
    }
}
