/*
 * The diff callback is built before the adapter exists, so the adapter hands itself to the
 * callback in init. From then on, DiffUtil's item and content checks both call the subclass's
 * abstract comparisons. Every bind flushes its data binding before returning.
 */
package adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

/**
 * A list of data-binding rows: the subclass makes a row's binding and binds an item to it; the
 * list is diffed with the subclass's item and content comparisons.
 */
abstract class BindingAdapter private constructor(
    diff: ItemDiff
) : ListAdapter<Any, BindingAdapter.BindingHolder>(diff) {

    /**
     * Each adapter gets its own ItemDiff, because a callback refers to exactly one adapter.
     */
    constructor() : this(ItemDiff())

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private class ItemDiff : DiffUtil.ItemCallback<Any>() {
        // Set by the owning adapter's init, which finishes before any list can be submitted and
        // compared.
        lateinit var adapter: BindingAdapter

        override fun areItemsTheSame(oldItem: Any, newItem: Any) = adapter.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = adapter.areContentsTheSame(oldItem, newItem)
    }

    init {
        diff.adapter = this
    }

    abstract fun areItemsTheSame(first: Any?, second: Any?): Boolean

    abstract fun areContentsTheSame(first: Any?, second: Any?): Boolean

    abstract fun createBinding(viewGroup: ViewGroup): ViewDataBinding

    abstract fun bind(viewDataBinding: ViewDataBinding, item: Any?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(createBinding(parent))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        bind(holder.binding, getItem(position))
        // Applies the bound values now rather than on the next frame, so the row is laid out with
        // the new item's data.
        holder.binding.executePendingBindings()
    }
}
