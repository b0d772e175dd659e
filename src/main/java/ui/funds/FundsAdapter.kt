/*
 * Binds the funds list that BaseItemAdapter holds, whose items wrap FundDetailed values, and
 * routes each tap to the Listener. Every row uses one layout. Rows whose item isEmpty are drawn as
 * separators, and a tap on one asks for a fold toggle instead of opening a fund. The selected fund
 * is kept as an id in the adapter, and setSelectedId redraws the whole list when that id changes.
 * The swipe actions are looked up in the stored settings each time a holder's action is read.
 */
package ui.funds

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.colors.resolveColor
import app.model.SwipeAction
import currency.CurrencyFormatter
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.model.FundDetailed
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.prefs.StringKey
import swipe.BaseItemAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder

/**
 * The funds list: a row per fund (title, icon, balance) and a header row per separator, which
 * folds its group. The selected fund's row is marked. Rows swipe to the actions the swipe settings give (delete
 * removes the fund) and are dragged to a new place.
 */
class FundsAdapter(context: Context, private val listener: Listener) : BaseItemAdapter(context, listener) {

    interface Listener : BaseItemCallback {
        fun onItemClick(item: FundDetailed)
        fun onItemLongClick(item: FundDetailed): Boolean
        fun onItemAction(item: FundDetailed)
        fun onItemSecondaryAction(item: FundDetailed)
        fun onItemMoved(position: Int, moved: FundDetailed)
        fun remove(item: FundDetailed)
        fun onFundToggle(fund: FundDetailed)
        fun onAddClick()
        fun onPremiumRequired()

        /**
         * Untyped removals from the swipe code are routed to the fund overload; anything that is
         * not a FundDetailed, null included, makes the cast fail.
         */
        override fun remove(item: Any?) = remove(item as FundDetailed)
    }

    /**
     * Compared with each fund id at bind time; null marks no row.
     */
    private var selectedId: String? = null

    init {
        setHasStableIds(true)
    }

    fun submitItems(funds: List<FundDetailed>) = setItems(funds)

    /** The row dragged to [position] is stored there. */
    fun onItemMoved(position: Int) = listener.onItemMoved(position, items[position].data as FundDetailed)

    fun setSelectedId(selectedId: String?) {
        // Setting the same id again skips the full redraw.
        if (this.selectedId == selectedId) return
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    /**
     * The id comes from the hash of the fund id, so a fund keeps its id when the list is set again
     * or reordered.
     */
    override fun getItemId(item: SwipeItem) = (item.data as FundDetailed).fund.id.hashCode().toLong()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FundViewHolder {
        val holder = FundViewHolder(ListItemFundBinding.inflate(inflater, parent, false))
        // The row is looked up when the tap comes, so the listeners follow rebinding.
        with(holder.binding) {
            // A separator row, where isEmpty is true, asks for a fold toggle; any other row opens
            // the fund.
            contentLayout.setOnClickListener { holder.item()?.let { if (it.isEmpty) listener.onFundToggle(it) else listener.onItemClick(it) } }
            // When no row is bound, the long tap is reported as not handled.
            contentLayout.setOnLongClickListener { holder.item()?.let { listener.onItemLongClick(it) } ?: false }
            addButton.setOnClickListener { holder.item()?.let(listener::onItemAction) }
            optionsButton.setOnClickListener { holder.item()?.let(listener::onItemSecondaryAction) }
            deleteButton.setOnClickListener { holder.item()?.let(listener::remove) }
        }
        return holder
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FundViewHolder
        val item = items[position].data as FundDetailed
        val fund = item.fund
        val context = holder.itemView.context
        with(holder.binding) {
            titleText.text = fund.title
            // Separator rows carry a title and a fold arrow only.
            val separator = item.isEmpty
            amountText.visibility = if (separator) View.GONE else View.VISIBLE
            iconImage.visibility = if (separator) View.GONE else View.VISIBLE
            addButton.visibility = if (separator) View.GONE else View.VISIBLE
            optionsButton.visibility = if (separator) View.GONE else View.VISIBLE
            arrowIcon.visibility = if (separator) View.VISIBLE else View.GONE
            // The rotation is 0 only for a collapsed separator and 180 for every other type; it is
            // also set on fund rows, where the arrow stays hidden.
            arrowIcon.rotation = if (fund.separatorListItemType == SeparatorListItemType.SEPARATOR_COLLAPSED) 0f else 180f
            // Amount and icon are bound only for fund rows, since separators hide those views.
            if (!separator) {
                amountText.setText(CurrencyFormatter.format(fund.amount, fund.currencyCode))
                amountText.setTextColor(fund.amountColor(context))
                iconImage.setImageResource(fund.icon.getIconRes(context))
                iconImage.setColorFilter(fund.icon.color())
            }
            // The selection mark also applies to a separator whose id matches selectedId.
            val selected = fund.id == selectedId
            statusIcon.visibility = if (selected) View.VISIBLE else View.GONE
            contentLayout.setBackgroundColor(resolveColor(context, if (selected) ColorType.ListItemSelected else ColorType.ListItem))
        }
    }

    inner class FundViewHolder(val binding: ListItemFundBinding) : SwipeViewHolder(binding.root, listener) {
        fun item(): FundDetailed? = items.getOrNull(bindingAdapterPosition)?.data as FundDetailed?

        override val contentView: View get() = binding.contentLayout
        override val deleteButton: ImageButton get() = binding.deleteButton
        /**
         * Read from preferences on every access, so a changed swipe setting reaches existing
         * holders; the !! or valueOf fails when the key is unset or holds a name that is not a
         * SwipeAction.
         */
        override val startAction: SwipeAction get() = SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)
        override val endAction: SwipeAction get() = SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)
    }
}
