/*
 * Shows the replenishment templates as rows that report taps to a Listener and never change their
 * own data. submitItems swaps in a whole new list and redraws every row. A row tap sends the
 * Listener a copy with its selected flag flipped, and the row only changes its look once the
 * caller submits a list that carries that flag. Click handlers are attached once per holder and
 * find their row by position when the tap comes. The drag-adapter callbacks are implemented, but a
 * drag is never allowed to start.
 */
package ui.funds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.colors.resolveColor
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import androidx.recyclerview.widget.RecyclerView
import currency.CurrencyFormatter
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemFundReplenishmentTemplateBinding
import su.fentelin.paymaster.model.FundReplenishmentTemplateDetailed

/**
 * The replenishment templates: a row per template (amount, the funds it fills), tapped to select
 * it. The rows keep the stored order: like the goals' templates they are not dragged.
 */
class FundReplenishmentTemplatesAdapter(context: Context, private val listener: Listener) :
    RecyclerView.Adapter<FundReplenishmentTemplatesAdapter.TemplateViewHolder>(),
    DraggableItemAdapter<FundReplenishmentTemplatesAdapter.TemplateViewHolder> {

    interface Listener {
        fun onItemClick(item: FundReplenishmentTemplateDetailed)
        /** [fund] comes with its new selected flag. */
        fun onTemplateToggle(fund: FundReplenishmentTemplateDetailed)
        fun remove(item: FundReplenishmentTemplateDetailed)
        fun onAddClick()
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Owned here and replaced only by submitItems; binding and taps read it by adapter position.
     */
    private val items = ArrayList<FundReplenishmentTemplateDetailed>()

    init {
        setHasStableIds(true)
    }

    fun submitItems(templates: List<FundReplenishmentTemplateDetailed>) {
        items.clear()
        items.addAll(templates)
        // The new list is not compared with the old one, so every row is rebound, even when only
        // the selection changed.
        notifyDataSetChanged()
    }

    /** Reordering is off (as for the goals' templates), so no order waits to be written. */
    fun commitPendingChanges() {}

    override fun getItemCount() = items.size

    /**
     * The id comes from the hash of the template id, so a row keeps its id from one submitItems to
     * the next while its template stays in the list.
     */
    override fun getItemId(position: Int) = items[position].template.id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val holder = TemplateViewHolder(ListItemFundReplenishmentTemplateBinding.inflate(inflater, parent, false))
        with(holder.binding) {
            // The list here is left unchanged: a selected row reports a copy with selected = false
            // and keeps its mark until a list with that flag is submitted.
            contentLayout.setOnClickListener { holder.item()?.let { listener.onTemplateToggle(it.copy(selected = !it.selected)) } }
            secondButton.setOnClickListener { holder.item()?.let(listener::onItemClick) }
            firstButton.setOnClickListener { holder.item()?.let(listener::remove) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        with(holder.binding) {
            titleText.text = CurrencyFormatter.formatAmount(item.template.amount, item.template.currencyCode)
            statusText.text = item.title
            iconImage.visibility = if (item.selected) View.VISIBLE else View.GONE
            // Selection drives both the icon and the background colour, so the two always change
            // together.
            contentLayout.setBackgroundColor(resolveColor(context, if (item.selected) ColorType.ListItemSelected else ColorType.ListItem))
        }
    }

    /**
     * Since every drag start is refused, the move and drop callbacks below never see a real drag.
     */
    override fun onCheckCanStartDrag(holder: TemplateViewHolder, position: Int, x: Int, y: Int) = false

    override fun onGetItemDraggableRange(holder: TemplateViewHolder, position: Int): ItemDraggableRange? = null

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {}

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int) = false

    override fun onItemDragStarted(position: Int) {}

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {}

    inner class TemplateViewHolder(val binding: ListItemFundReplenishmentTemplateBinding) :
        AbstractDraggableItemViewHolder(binding.root) {
        /**
         * bindingAdapterPosition is -1 (NO_POSITION) while the holder has no bound row; getOrNull
         * then gives null, and the click handlers above do nothing.
         */
        fun item(): FundReplenishmentTemplateDetailed? = items.getOrNull(bindingAdapterPosition)
    }
}
