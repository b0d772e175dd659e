/*
 * ViewHolder that exposes its binding and answers SelectableItem queries from the bound layout.
 * Selection state is a single flag that setSelected sets.
 */
package app.ui.list

import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import selection.SelectableItem
import su.fentelin.paymaster.R

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * DataBinding расширение viewHolder для RecyclerView
 */
class ListItemViewHolder(
	val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root), SelectableItem {

    private var selected = false

    override fun getCheckView(): View? {
        // Looks up item_cb_selected, the same view that getCheckableView returns; the result is
        // null when the layout lacks it.
        return binding.root.findViewById<View?>(R.id.item_cb_selected)
    }

    override fun getActionView(): View? {
        return binding.root.findViewById<View?>(R.id.action_view)
    }

    override fun getCheckableView(): View? {
        return binding.root.findViewById<View?>(R.id.item_cb_selected)
    }

    fun setSelected(state: Boolean) {
        selected = state
    }

    /**
     * Ignores position and returns the flag last set by setSelected.
     */
    override fun isItemSelected(position: Int): Boolean {
        return selected
    }

    override fun getItemColor(
        context: Context,
        position: Int,
        holder: RecyclerView.ViewHolder
    ): Int {
        // Returns the same list-item color for every holder and position.
        return resolveColor(context, ColorType.ListItem)
    }
}
