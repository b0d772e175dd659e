/*
 * Shows category chart rows in a RecyclerView. setItems swaps in a new list and redraws every row.
 * onCreateViewHolder inflates a data-bound row layout, and onBindViewHolder gives each row its
 * item and the one callback that all rows share.
 */
package charts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import su.fentelin.paymaster.databinding.ListItemChartCategoryBinding
import su.fentelin.paymaster.model.CategoryChartListItem

/** The categories under the categories chart; a tap on a row goes to [ChartCategoryCallback]. */
class ChartCategoriesAdapter(
    private val callback: ChartCategoryCallback,
) : RecyclerView.Adapter<ChartCategoriesAdapter.ViewHolder>() {

    private var items: List<CategoryChartListItem> = emptyList()

    /**
     * Keeps the passed list itself and does not copy it. Any later change to that list shows only
     * after another notify. notifyDataSetChanged rebinds every visible row, so the rows do not
     * animate.
     */
    fun setItems(list: List<CategoryChartListItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                LayoutIds.list_item_chart_category,
                parent,
                false,
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setItem(items[position])
        holder.binding.setListener(callback)
        // Applies the item and listener at once instead of on the next frame, so a recycled row
        // does not keep its previous item's values while it is laid out.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ListItemChartCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    interface ChartCategoryCallback {
        fun onItemClicked(item: CategoryChartListItem)
    }
}
