/*
 * Shows transaction templates in a RecyclerView as three kinds of rows: template rows, separator
 * rows that are collapsed or expanded, and plain base separators. setItems wraps each entry in a
 * SwipeItem. getItemType picks the view type from the template's itemType, onCreateViewHolder2
 * builds the matching holder and wires its buttons to the TemplateCallback, and bindItemViewHolder
 * fills the binding for the current position. A swipe past the threshold presses the holder's edit
 * or copy button, so swipes and taps reach the same callbacks. Taps on buttonSixth go through
 * handleItemClick, which drops them while clicksLockedUntil lies ahead.
 */
package nordevel

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.dpToPx
import commonres.CommonLayoutIds
import app.res2.DimenIds
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.LayoutIds
import app.resources2.StyleIds
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateBinding
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateSeparatorBinding
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import swipe.SeparatorAdapter
import swipe.SeparatorBaseViewHolder
import swipe.SeparatorCallback
import swipe.SwipeAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder
import swipe.result.SwipeResult

class TemplatesAdapter(context: Context, templatesCallback: TemplateCallback) : SeparatorAdapter(context, StyleIds.templates, templatesCallback) {

    /**
     * Kept as a field so the companion's handleItemClick and the view holders built here can reach
     * the same callback the superclass gets.
     */
    private val callback6 = templatesCallback

    // A long press both starts a drag and selects the row; stable ids keep the dragged row's view
    // through the list update that the selection brings.
    init {
        setHasStableIds(true)
    }

    /**
     * Uptime in milliseconds before which handleItemClick ignores taps; the initial 0 means
     * nothing is locked at first.
     */
    private var clicksLockedUntil = 0L

    /** The rows' taps are ignored for [millis] from now. */
    fun lockClicks(millis: Long) {
        // Uptime is used rather than wall-clock time, so a clock change cannot shift the lock. For
        // example, a call at uptime 10000 with 200 drops taps until 10200.
        clicksLockedUntil = SystemClock.uptimeMillis() + millis
    }

    override fun getItemType(position: Int): Int {
        // A null entry, the add-new row, gets noneValue and never a template or separator type.
        val item = items[position].data as TransactionTemplate? ?: return noneValue

        // 900 is the view type of a template row
        return when (item.itemType) {
            SeparatorListItemType.ENTITY -> 900
            // Collapsed and expanded separators share one view type and one holder; any other
            // itemType gets the base separator row.
            SeparatorListItemType.SEPARATOR_COLLAPSED, SeparatorListItemType.SEPARATOR_EXPANDED -> separatorType
            else -> baseSeparatorType
        }
    }

    /**
     * The adapter calls onTemplateSelected from buttonSixth taps and onItemEdit from buttonFirst;
     * row taps and long presses go to onItemClick and onItemLongClick, which come from the
     * inherited callback.
     */
    interface TemplateCallback : SeparatorCallback {
        fun onTemplateSelected(template: TransactionTemplate)

        fun onItemSelected(item: TransactionTemplate)

        fun onItemEdit(item: TransactionTemplate)

        fun onItemMoved(position: Int, moved: TransactionTemplate)
    }

    /** Shows [list], each entry in a row; a null entry is the add-new row. */
    fun setItems(list: List<*>) {
        // Old wrappers are cleared first, so entries from an earlier list cannot remain.
        items.clear()
        // Null entries are kept for the add-new row; each kept entry gets its own SwipeItem
        // wrapper, in the list's order.
        list.filter { it == null || isValidItem(it) }.mapTo(items) { SwipeItem(it) }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The position is read at tap time and checked, because it is NO_POSITION while the holder
         * has no adapter position and may exceed a list that setItems has since shortened. The
         * lock is renewed after every tap that gets past the first check, even when the position
         * fails. Taps at 0 ms and 150 ms send one onTemplateSelected; a third tap at 250 ms sends
         * another.
         */
        private fun handleItemClick(holder: TemplateViewHolder, adapter: TemplatesAdapter, v: View) {
            if (SystemClock.uptimeMillis() < adapter.clicksLockedUntil) return
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && position < adapter.items.size) {
                adapter.callback6.onTemplateSelected(
                    adapter.items[position].data!! as TransactionTemplate
                )
            }
            adapter.lockClicks(200L)
        }
    }

    /**
     * A dragged row may only be dropped where the target row is a template row (type 900), never
     * onto a separator or the add-new row.
     */
    override fun canMoveTo(fromPosition: Int, toPosition: Int) = getItemViewType(toPosition) == 900

    /** A row swiped past the threshold to a side whose action is edit or copy presses that button. */
    override fun getSwipeAction(holder: SwipeViewHolder, position: Int, direction: Int): SwipeResult {
        // Direction 2 needs the offset below minus the threshold and takes startAction; direction
        // 4 needs it above the threshold and takes endAction. With a threshold of 100, an offset
        // of -150 in direction 2 picks startAction, while -80 picks nothing.
        val action = if (direction == 2 && holder.offset < -holder.swipeThreshold) holder.startAction
            else if (direction == 4 && holder.offset > holder.swipeThreshold) holder.endAction else null
        // Only EDIT and COPY press a button; any other action, or none, leaves the buttons alone.
        when (action) { SwipeAction.EDIT -> holder.editButton; SwipeAction.COPY -> holder.copyButton; else -> null }?.performClick()
        // The inherited result is returned in every case, so pressing the button adds to the base
        // swipe handling rather than replacing it.
        return super.getSwipeAction(holder, position, direction)
    }

    override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            900 -> {
                val binding: ListItemTransactionTemplateBinding =
                    DataBindingUtil.inflate(inflater, LayoutIds.list_item_transaction_template, parent, false)
                // Listeners are set once per holder and resolve the template when the tap happens,
                // so a recycled holder acts on the row it now shows.
                TemplateViewHolder(binding, callback6).also { viewHolder ->
                    binding.buttonSixth.setOnClickListener { v ->
                        handleItemClick(viewHolder, this, v)
                    }
                    // The row and its edit button open the template in its editor, the copy button a copy of it;
                    // a long press on the row selects it.
                    fun template() = items.getOrNull(viewHolder.bindingAdapterPosition)?.data as? TransactionTemplate
                    // A listener from open calls then only when the holder's current position
                    // still holds a template; an out-of-range position or the null add-new row
                    // does nothing.
                    fun open(then: (TransactionTemplate) -> Unit) = View.OnClickListener { template()?.let(then) }
                    binding.rootLayout.setOnClickListener(open(callback6::onItemClick))
                    // Returns the callback's answer, or false when no template is found, so that
                    // long press is not consumed.
                    binding.rootLayout.setOnLongClickListener { template()?.let(callback6::onItemLongClick) ?: false }
                    binding.buttonFourth.setOnClickListener(open(callback6::onItemClick))
                    // buttonFirst is the holder's copyButton, so a COPY swipe reaches onItemEdit;
                    // buttonFourth is its editButton, so an EDIT swipe reaches onItemClick.
                    binding.buttonFirst.setOnClickListener(open(callback6::onItemEdit))
                }
            }
            separatorType -> {
                val binding: ListItemTransactionTemplateSeparatorBinding =
                    DataBindingUtil.inflate(inflater, LayoutIds.list_item_transaction_template_separator, parent, false)
                // The separator layout gets the callback as its handler, so its own bound
                // expressions can call it.
                binding.setHandler(callback6)

                SeparatorViewHolder(binding, callback6)
            }
            baseSeparatorType -> {
                // This row uses no data binding, and bindItemViewHolder has no branch for it, so
                // it shows the layout as inflated.
                val view = inflater.inflate(CommonLayoutIds.list_item_separator_base, parent, false)
                SeparatorBaseViewHolder(view)
            }
            else -> super.onCreateViewHolder2(parent, viewType)
        }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or past items.size, and the add-new row with null data, are left unbound.
        if (position >= items.size) return

        val item = items[position].data as TransactionTemplate? ?: return

        when (holder) {
            is TemplateViewHolder -> {
                holder.binding.setTemplate(item)
                holder.binding.divider.visibility = if (item.isChild) View.VISIBLE else View.GONE
                // Applies the template at once instead of on the next frame, so the row shows its
                // new content before it is measured.
                holder.binding.executePendingBindings()

                // A hidden template's content frame is set to GONE and height 0, and a shown one
                // gets list_item_height again. Both are set on every bind so a recycled holder
                // never keeps the other state.
                holder.binding.contentFrame.visibility = if (item.show) View.VISIBLE else View.GONE

                val contentLayoutParams =
                    holder.binding.contentFrame.layoutParams as ViewGroup.LayoutParams
                contentLayoutParams.height =
                    if (item.show) {
                        holder.itemView.resources.getDimension(DimenIds.list_item_height).toInt()
                    } else {
                        0
                    }
            }

            is SeparatorViewHolder -> {
                holder.binding.setTemplate(item)
                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * Maps the swipe roles onto the separator layout; the compact row serves as both content view
     * and content frame.
     */
    private class SeparatorViewHolder(val binding: ListItemTransactionTemplateSeparatorBinding,
                                      callback: TemplateCallback)
        : SwipeViewHolder(binding.root, callback) {
        override val deleteButton: ImageButton get() = binding.actionButtonStart
        override val editButton: ImageButton get() = binding.actionButtonCenter
        override val contentView: View get() = binding.itemCompactRow
        override val moreButton: ImageButton get() = binding.actionButtonEnd
        override val contentFrame: View get() = binding.itemCompactRow

        // Separators cannot be copied: COPY is hidden on one side and turns into DELETE on the other
        override val startAction get() = SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)
            .takeIf { !isRtl() || it != SwipeAction.COPY }
            .let { if (it == SwipeAction.COPY) SwipeAction.DELETE else it }

        /**
         * The stored preference must name a SwipeAction, or valueOf fails. With RIGHT_SWIPE_ACTION
         * set to COPY, endAction is null in a left-to-right layout and DELETE in a right-to-left
         * one; startAction is the mirror image.
         */
        override val endAction get() = SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)
            .takeIf { isRtl() || it != SwipeAction.COPY }
            .let { if (it == SwipeAction.COPY) SwipeAction.DELETE else it }
    }

    /**
     * Both actions are read from preferences on each access, so a changed setting applies at the
     * next swipe without rebinding.
     */
    private class TemplateViewHolder(val binding: ListItemTransactionTemplateBinding,
                                     templateCallback: SwipeAdapter.SwipeCallback)
        : SwipeViewHolder(binding.root, templateCallback) {
        override val deleteButton: ImageButton get() = binding.buttonThird
        override val copyButton: ImageButton get() = binding.buttonFirst
        override val editButton: ImageButton get() = binding.buttonFourth
        override val contentView: View get() = binding.rootLayout
        override val moreButton: ImageButton get() = binding.buttonFifth
        override val contentFrame: View get() = binding.rootLayout

        override val startAction: SwipeAction
            get() = SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)

        override val endAction: SwipeAction
            get() = SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)

        /**
         * After the inherited buttons, buttonSixth is added on the end side, padded by 8 dp and
         * with its image aligned to the start edge in either direction.
         */
        override fun bindActions() {
            super.bindActions()

            val buttonPadding = dpToPx(8f, itemView.context).toInt()
            binding.buttonSixth.run {
                setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
                scaleType = if (isRtl()) ImageView.ScaleType.FIT_END else ImageView.ScaleType.FIT_START
            }
            addButton(binding.buttonSixth, start = false)
        }
    }

    fun isValidTemplate(value: TransactionTemplate?) = value != null

    /**
     * Stable ids come from the identifier's hash. Rows without a template or identifier all share
     * Long.MIN_VALUE, and templates whose identifiers hash alike share an id.
     */
    override fun getItemId(item: SwipeItem) = (item.data as TransactionTemplate?)?.identifier?.hashCode()?.toLong() ?: Long.MIN_VALUE

    /**
     * Casts the value and passes it to isValidTemplate, so every non-null template passes.
     */
    fun isValidItem(value: Any?) = isValidTemplate(value as TransactionTemplate?)
}
