package swipe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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
