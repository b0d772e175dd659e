/*
 * Swipe adapter for lists that mix entities with collapsible and base separators. Each item's view
 * type comes from its separator type: entities use the constant 900 and separators use layout ids.
 * These view types also decide where an item may be moved. For separator rows, the adapter wires
 * both icons to the SeparatorCallback and passes the item's data on click and long click.
 */
package swipe

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.model.ListItem
import su.fentelin.paymaster.model.EntityModel
import su.fentelin.paymaster.model.account.SeparatorListItemType

abstract class SeparatorAdapter(
    context: Context,
    @StringRes private val labelRes: Int,
    private val callback: SeparatorCallback
) : SwipeAdapter(context, labelRes, callback) {

    companion object {
        val separatorType = LayoutIds.listItemSeparator
        val baseSeparatorType = LayoutIds.listItemBaseSeparatorNew
    }

    /** Entity items use view type 900, separators use their layout ids. */
    override fun getItemType(position: Int): Int {
        // Every item must be a SwipeItem. The type then depends on whether its data is an
        // EntityModel or a ListItem, and any other data yields -1.
        val `object` = (items[position] as SwipeItem).data
        return if (`object` is EntityModel) {
            // In this branch every type other than entity and the two separator states, UNKNOWN
            // included, maps to the base separator layout.
            when (`object`.entityItemType) {
                SeparatorListItemType.ENTITY -> 900
                SeparatorListItemType.SEPARATOR_COLLAPSED,
                SeparatorListItemType.SEPARATOR_EXPANDED -> separatorType
                else -> baseSeparatorType
            }
        } else if (`object` is ListItem) {
            when (`object`.itemType) {
                SeparatorListItemType.ENTITY -> 900
                SeparatorListItemType.BASE_SEPARATOR -> baseSeparatorType
                // This when has no else branch, so every SeparatorListItemType value must be listed here.
                SeparatorListItemType.SEPARATOR_COLLAPSED,
                SeparatorListItemType.SEPARATOR_EXPANDED -> separatorType
                // Unlike the EntityModel branch, UNKNOWN gives -1 here, so canMoveTo rejects that
                // row as a target.
                SeparatorListItemType.UNKNOWN -> -1
            }
        } else {
            -1
        }
    }

    /** Checks if item at position [from] can be moved at [to] position. */
    override fun canMoveTo(from: Int, to: Int) =
        when (getItemViewType(to)) {
            // Only entity rows and expandable separators accept a moved item, so a base separator
            // or a -1 row at the target position returns false.
            900, separatorType -> true
            else -> false
        }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SwipeViewHolder {
        // The parent adapter builds the holder, and listeners are added only to
        // SeparatorViewHolder instances, once per created holder rather than on each bind.
        return super.onCreateViewHolder(parent, type).apply {
            if (this is SeparatorViewHolder) {
                binding.iconOne.setOnClickListener {
                    // The position is read at click time so that a recycled holder reports its
                    // current row, and NO_POSITION drops the click because the holder has no bound
                    // item.
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val entity = (this@SeparatorAdapter.items[position] as SwipeItem).data
                    this@SeparatorAdapter.callback.onItemClick(entity!!)
                }
                binding.iconTwo.setOnClickListener {
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val entity = (this@SeparatorAdapter.items[position] as SwipeItem).data
                    this@SeparatorAdapter.callback.onItemClick(entity!!)
                }
                binding.iconOne.setOnLongClickListener {
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    val entity = (this@SeparatorAdapter.items[position] as SwipeItem).data
                    this@SeparatorAdapter.callback.onItemLongClick(entity!!)
                    // The long click is consumed whatever the callback returns.
                    true
                }
                binding.iconTwo.setOnLongClickListener {
                    val position = bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    val entity = (this@SeparatorAdapter.items[position] as SwipeItem).data
                    this@SeparatorAdapter.callback.onItemLongClick(entity!!)
                    true
                }
            }
        }
    }

}
