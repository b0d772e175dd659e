/*
 * Lists category totals as read-only category rows, building a fresh row model from each
 * CategoryLabel on bind. setItems replaces the whole list. setCategories swaps in newer copies of
 * categories while keeping each row's amount, currency, share, member and disabled flag. Clicks
 * report the row's current adapter position together with its category and label.
 */
package chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoryViewModel
import app.entry.CategoryEntry
import app.res.LayoutIds
import charts.CategoryLabel
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.util.databinding.ListItemCategoryLevel1Binding

/**
 * The category sums under the pie, one read-only category row each with its total; a tap on a
 * row goes to [OnCategoryClickListener.onCategoryClick].
 */
class ChartCategoriesAdapter(
    private var items: List<CategoryLabel>,
    private val listener: OnCategoryClickListener,
) : RecyclerView.Adapter<ChartCategoriesAdapter.ViewHolder>() {

    fun setItems(list: List<CategoryLabel>) {
        items = list
        notifyDataSetChanged()
    }

    /** Fresh copies of the listed categories (title, icon) from [position] on. */
    fun setCategories(position: Int, categories: List<Category>) {
        // Keyed by typeContentId, the same key the rows are matched on; for duplicate ids the last
        // category in the list wins.
        val byId = categories.associateBy { it.typeContentId }
        // Rows with no matching category keep their old CategoryLabel unchanged.
        items = items.map { row -> byId[row.category.typeContentId]?.let { CategoryLabel(CategoryEntry(it, row.entry.member, row.entry.disabled), row.amount, row.currency, row.percent) } ?: row }
        // Only rows from position to the end are redrawn, even though the map may have replaced
        // rows before it.
        notifyItemRangeChanged(position, items.size - position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListItemCategoryLevel1Binding>(
            LayoutInflater.from(parent.context), LayoutIds.listItemCategoryLevel1, parent, false,
        )
        // All the edit controls are hidden once per holder, which keeps the rows read-only.
        binding.removeButton.visibility = View.GONE
        binding.deleteButton.visibility = View.GONE
        binding.moveButton.visibility = View.GONE
        binding.editButton.visibility = View.GONE
        binding.addButton.visibility = View.GONE
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = items[position]
        val viewModel = CategoryViewModel()
        viewModel.category.set(row.category)
        viewModel.label = row
        holder.binding.viewModel = viewModel
        holder.binding.setVisible(true)
        holder.binding.executePendingBindings()
        holder.binding.itemLayout.setOnClickListener {
            // The position is read when the click happens, not when the row was bound, so it
            // follows later moves; it is NO_POSITION if the row has since been removed.
            listener.onCategoryClick(holder.bindingAdapterPosition, row.category, row)
        }
    }

    class ViewHolder(val binding: ListItemCategoryLevel1Binding) : RecyclerView.ViewHolder(binding.root)

    interface OnCategoryClickListener {
        fun onCategoryClick(position: Int, category: Category, costCategory: CategoryLabel)

        fun onEmptyClick()
    }
}
