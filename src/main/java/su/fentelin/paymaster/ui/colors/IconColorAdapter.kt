package su.fentelin.paymaster.ui.colors

import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.binding.ActionListener
import app.res.LayoutIds
import app.ui.list.BaseListAdapter
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.colors.ColorModel
import su.fentelin.paymaster.util.databinding.ListItemAddBinding
import su.fentelin.paymaster.util.databinding.ListItemColorBinding

/**
 * The palette's rows, a colour each (its swatch, tapped to pick it anew, its hex to type over, a remove
 * button), then the row that adds a colour; [pick] opens the colour picker on a colour or on none.
 */
class IconColorAdapter(private val viewModel: IconColorViewModel, private val pick: (ColorModel?) -> Unit) : BaseListAdapter(object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem === newItem || (oldItem as? ColorModel)?.id == (newItem as? ColorModel)?.id

    // A stored change binds the row again, so its swatch, hex and callbacks follow the new colour.
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}) {

    fun submitColors(colors: List<ColorModel>) = submitList(colors + ADD_ROW)

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) === ADD_ROW) LayoutIds.list_item_add else LayoutIds.list_item_color

    override fun bindItem(binding: ViewDataBinding, item: Any, position: Int) {
        val row = binding as ListItemColorBinding
        val model = item as ColorModel
        (row.hexEdit.tag as? TextWatcher)?.let { row.hexEdit.removeTextChangedListener(it) }
        row.setModel(model)
        row.executePendingBindings()
        row.hexEdit.tag = row.hexEdit.doAfterTextChanged { viewModel.setColor(model, it.toString()) }
        row.firstButton.setOnClickListener { viewModel.remove(model) }
        row.colorSwatch.setOnClickListener { pick(model) }
    }

    override fun bindAddItem(binding: ListItemAddBinding) {
        binding.setText(binding.root.context.getString(R.string.icon_colors_add))
        binding.setItem(ActionListener { pick(null) })
        binding.executePendingBindings()
    }

    private companion object {
        val ADD_ROW = Any()
    }
}
