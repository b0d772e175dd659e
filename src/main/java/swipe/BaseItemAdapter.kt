package swipe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of [SwipeItem] rows shown through [SwipeViewHolder]s; subclasses make the holders in
 * [onCreateViewHolder2] and bind them.
 */
abstract class BaseItemAdapter(context: Context, private val callback: BaseItemCallback) :
    RecyclerView.Adapter<SwipeViewHolder>() {

    /** Callback of the rows: what they report goes through [SwipeViewHolder.ActionListener]. */
    interface BaseItemCallback : SwipeViewHolder.ActionListener

    protected val infl: LayoutInflater = LayoutInflater.from(context)

    val items: MutableList<SwipeItem> = ArrayList()

    abstract fun onCreateViewHolder2(parent: ViewGroup, type: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SwipeViewHolder =
        onCreateViewHolder2(parent, type) as SwipeViewHolder

    override fun getItemCount(): Int = items.size

    /** Whether the row at [from] may be dragged to [to]. */
    open fun canMoveTo(from: Int, to: Int): Boolean = true
}
