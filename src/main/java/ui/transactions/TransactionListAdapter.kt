/*
 * Backs a RecyclerView of transaction rows and divider rows, each of which can be swiped and
 * carries action buttons. getItemViewType sorts every item into one of four view types.
 * onCreateViewHolder2 inflates the matching data-binding layout and holder, onCreateViewHolder
 * then wires the swipe buttons, and bindItemViewHolder pushes the item into the binding. Row data
 * lives in the inherited items list of SwipeItem wrappers, which submit replaces and onItemSwiped
 * shrinks; the sumsHidden and frozen flags are shared by binding, swipe indicators and animation
 * timing. Taps go out through TransactionCallback for transactions and DividerCallback for
 * dividers, and binding near the end of a full page asks loadNextPage for more.
 */
package ui.transactions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.colors.resolveColor
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.StringKey
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res.PreferenceStore
import app.res.SwipeableAdapter
import org.koin.java.KoinJavaComponent
import ksa.paymaster.shared.ui.theme.ColorType
import reminders.ReminderScheduler
import reminders.ReminderScheduler2
import logging.Logger
import su.fentelin.paymaster.databinding.ListItemDividerTransactionBinding
import su.fentelin.paymaster.databinding.ListItemTransactionBinding
import su.fentelin.paymaster.databinding.ListItemTransactionDeletableBinding
import su.fentelin.paymaster.databinding.ListItemTransactionNoActionsBinding
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.transaction.ChildrenSelection
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.model.transaction.TransactionVM
import swipe.BaseItemAdapter
import swipe.SwipeItem
import swipe.SwipeViewHolder

/**
 * The transaction callback doubles as the base adapter's callback. dividerCallback may be null, in
 * which case the sum toggles wired here do nothing. loadNextPage receives the count of rows
 * already held as its offset.
 */
class TransactionListAdapter(
	context: Context,
	private val callback: TransactionCallback,
	private val dividerCallback: DividerCallback?,
	private val loadNextPage: (pageOffset: Int) -> Unit
) : BaseItemAdapter(
	context,
	callback
), SwipeableAdapter {

	/**
	 * While true, getAnimationDuration reports 0, so swipe animations finish at once; setFrozen
	 * rebinds rows to apply it.
	 */
	private var frozen = false
	/**
	 * Created on first use, which is the first inflation of a row of type 1 to 3; its BUDGET check
	 * decides that row's selection or deletable mode once, at inflation.
	 */
	private val remindSettings: ReminderScheduler by lazy { ReminderScheduler2(context) }
	private var sumsHidden = false
	/**
	 * Fetched from Koin when the adapter is built; the divider flags are read once per inflated
	 * divider, so later changes reach only newly created divider views.
	 */
	private val flags: PreferenceStore = KoinJavaComponent.get(PreferenceStore::class.java)

	/**
	 * Every row is rebound so dividers get the new showIncome value and COPY indicators their
	 * icon; the divider moreButton icon is set only in onCreateViewHolder, so it follows this flag
	 * only for holders created afterwards.
	 */
	fun setSumsHidden(hidden: Boolean) {
		Logger.log("hideSums: $hidden")
		sumsHidden = hidden

		notifyDataSetChanged()
		animateRefresh(200)
	}

	/** Shows [list] in [recyclerView] in place of the rows shown before. */
	fun submit(list: List<TransactionItem>, recyclerView: RecyclerView) {
		// The identity check attaches the adapter and a new LinearLayoutManager only the first
		// time, so later submits keep the existing layout manager.
		if (recyclerView.adapter !== this) {
			recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
			recyclerView.adapter = this
		}
		items.clear()
		list.mapTo(items) { SwipeItem(it) }
		notifyDataSetChanged()
	}

	fun isNonNullItem(item: TransactionItem?): Boolean = item != null

	fun setFrozen(frozen: Boolean) {
		this.frozen = frozen
		rebindItems()
	}

	private fun SwipeViewHolder.bindSwipeAction(action: SwipeAction?) {
		indicator?.let {
			it.visibility = when (action) {
				null -> View.GONE
				else -> View.VISIBLE
			}
		}

		when (action) {
			SwipeAction.EDIT -> {
				indicator?.run {
					setBackgroundColor(itemView.context.resolveColor(ColorType.Edit))
				}
				indicator?.setImageResource(DrawableIds.editIcon)
			}
			SwipeAction.COPY -> {
				indicator?.run {
					setBackgroundColor(ContextCompat.getColor(itemView.context, ColorIds.actionBackground))
					val drawableRes = if (sumsHidden) {
						DrawableIds.sumsHiddenIcon
					} else DrawableIds.sumsShownIcon
					setImageResource(drawableRes)
				}
			}
			else -> {
			}
		}
	}

	/** A transaction row swiped out of the list is removed with its transaction; other rows come back. */
	override fun onItemSwiped(position: Int) {
		val viewType = getItemViewType(position)
		// Only types 1 and 2 leave the list: the item is taken out of items before
		// notifyItemRemoved so the count already matches, then handed to callback.remove. Member
		// rows (3) and dividers (4) are only rebound, which brings the swiped view back.
		if (viewType == 1 || viewType == 2) {
			val item = items.removeAt(position).data
			notifyItemRemoved(position)
			callback.remove(item)
		} else {
			notifyItemChanged(position)
		}
	}

	override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean = false

	override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Because with is inline, the return below exits the whole method, so an empty slot also
		// skips the paging check at the end.
		with(items[position].data as TransactionItem?) {
			if(this == null) return
			if (holder is TransactionViewHolder) {
				Logger.log("transaction member: $memberId")
				holder.binding.run {
					setItem(this@with)
					// executePendingBindings applies the item now rather than on the next frame,
					// so the row has its content before it is measured.
					executePendingBindings()
				}
			} else if(holder is DeletableViewHolder) {
				holder.binding.run {
					setItem(this@with)
					executePendingBindings()
				}
			} else if(holder is NoActionsViewHolder) {
				holder.binding.run {
					setTransaction(this@with)
					executePendingBindings()
				}
			} else {
				(holder as DividerViewHolder).binding.run {
					setTransaction(this@with)
					setShowIncome(sumsHidden)
					editButton.setBackgroundColor(ContextCompat.getColor(root.context, ColorIds.actionBackground))
					executePendingBindings()
					// The leading icon shows whether none, some or all of the divider's children
					// are selected; outside selection mode it is left as it was.
					if (isInSelectionMode) {
						val leadingIcon = when (childrenSelection) {
							ChildrenSelection.Nothing -> DrawableIds.selectionNoneIcon
							ChildrenSelection.Partial -> DrawableIds.selectionPartialIcon
							ChildrenSelection.All -> DrawableIds.selectionAllIcon
						}
						this.leadingIcon.setImageResource(leadingIcon)
						val leadingIconTint = root.context.resolveColor(ColorType.Text1)
						this.leadingIcon.imageTintList =
							ColorStateList.valueOf(leadingIconTint)
					}
				}
			}
		}
		// Binding the fifth row from the end loads more only when the count is a whole multiple of
		// 200. For example, 400 rows and position 395 call loadNextPage(400); with 385 rows the
		// last page came back short, so nothing more is asked for.
		if (position == itemCount - 5) {
			if (itemCount % 200 == 0)
				loadNextPage(itemCount)
		}
	}

	override fun onCreateViewHolder2(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when(viewType) {
			// Types 1 and 2 share the same wiring: a tap on the content area reports copy = false,
			// a tap on the extra area copy = true.
			1 -> ListItemTransactionBinding.inflate(inflater, parent, false).apply {
				setHandler(callback)
				setSelectionMode(remindSettings.isEnabled(RemindType.BUDGET))
			}.let {
				TransactionViewHolder(it, callback).also { holder ->
					it.baseBinding.contentLayout.setOnClickListener {
						// The position is read at click time; NO_POSITION means the holder is not
						// bound to a row, so the tap is dropped.
						if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
						callback.onItemActionRequested(
							items[holder.bindingAdapterPosition].data!! as TransactionItem, holder, false
						)
					}
					it.baseBinding.extraLayout.setOnClickListener {
						if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
						callback.onItemActionRequested(
							items[holder.bindingAdapterPosition].data!! as TransactionItem, holder, true
						)
					}
				}
			}
			2 -> ListItemTransactionDeletableBinding.inflate(inflater, parent, false).apply {
				setHandler(callback)
				setSelectionMode(remindSettings.isEnabled(RemindType.BUDGET))
			}.let {
				DeletableViewHolder(it, callback).also { holder ->
					it.baseBinding.contentLayout.setOnClickListener {
						if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
						callback.onItemActionRequested(
							items[holder.bindingAdapterPosition].data!! as TransactionItem, holder, false
						)
					}
					it.baseBinding.extraLayout.setOnClickListener {
						if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
						callback.onItemActionRequested(
							items[holder.bindingAdapterPosition].data!! as TransactionItem, holder, true
						)
					}
				}
			}
			// Member rows bind the callback as their view model and use the BUDGET check for
			// deletable instead of selection mode.
			3 -> ListItemTransactionNoActionsBinding.inflate(inflater, parent, false).apply {
				setViewModel(callback)
				setDeletable(remindSettings.isEnabled(RemindType.BUDGET))
			}.let {
				NoActionsViewHolder(it, callback).also { holder ->
					it.transactionBase.contentLayout.setOnClickListener {
						if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
						callback.onItemActionRequested(
							items[holder.bindingAdapterPosition].data!! as TransactionItem, holder, false
						)
					}
					it.transactionBase.extraLayout.setOnClickListener {
						if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
						callback.onItemActionRequested(
							items[holder.bindingAdapterPosition].data!! as TransactionItem, holder, true
						)
					}
				}
			}
			else -> ListItemDividerTransactionBinding.inflate(inflater, parent, false).apply {
				setHandler(dividerCallback)
				// showDate follows SHOW_INCOMES_SUM and showExpense follows SHOW_EXPENSES_SUM,
				// each read once at inflation.
				setShowDate(flags.isEnabled(BooleanKey.SHOW_INCOMES_SUM))
				setShowExpense(flags.isEnabled(BooleanKey.SHOW_EXPENSES_SUM))
				// The divider settings' font weight: the sums in bold.
				amountText.setTypeface(null, if (flags.isEnabled(BooleanKey.DIVIDER_FONT_WEIGHT)) Typeface.BOLD else Typeface.NORMAL)
			}.let {
				DividerViewHolder(it, dividerCallback)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeViewHolder {
		// The base builds the holder first; divider buttons are then pointed at the sums toggle
		// and transaction buttons at their item.
		return super.onCreateViewHolder(parent, viewType).also {
			if(viewType == 4) {
				// Both the more button and the copy button of a divider toggle the sums; the more
				// button's icon is chosen from sumsHidden at creation.
				it.moreButton?.let {
					val icon = if(sumsHidden) DrawableIds.sumsHiddenIcon else DrawableIds.sumsShownIcon
					it.setImageResource(icon)
					it.setBackgroundColor(ContextCompat.getColor(it.context, ColorIds.actionBackground))
					it.setOnClickListener {
						dividerCallback?.onSumsToggle()
					}
				}
				it.copyButton?.setOnClickListener {
					dividerCallback?.onSumsToggle()
				}
			} else {
				// A transaction row's swipe buttons act on its transaction; a row bound to no position ignores them.
				fun item() = items.getOrNull(it.bindingAdapterPosition)?.data as TransactionItem?
				it.editButton?.setOnClickListener { _ -> item()?.let { row -> callback.onItemEdit(row) } }
				// onItemEdit and onItemCopy default to doing nothing, so these buttons act only
				// when the callback overrides them.
				it.copyButton?.setOnClickListener { _ -> item()?.let { row -> callback.onItemCopy(row) } }
				it.deleteButton?.setOnClickListener { _ -> item()?.let { row -> callback.remove(row) } }
			}
		}
	}

	/**
	 * The stable id is the hash of the item's id; an empty slot or missing id maps to
	 * Long.MIN_VALUE.
	 */
	override fun getItemId(item: SwipeItem): Long =
		(item.data as TransactionItem?)?.id?.hashCode()?.toLong() ?: Long.MIN_VALUE

	/**
	 * The cast throws if item is not a TransactionItem.
	 */
	fun isSelectable(item: Any?): Boolean = isNonNullItem(item as TransactionItem?)

	fun canAnimateChange(holder: SwipeViewHolder, position: Int, side: Int, flag: Int): Boolean = false

	/**
	 * Order matters: null comes first so later checks never read a null item, and dividers are
	 * sorted out before the member test. For example, a TransactionVM with a member that is a
	 * transfer and has no account falls through to 2; with an account and isCanCopy it ends as 1.
	 */
	override fun getItemViewType(position: Int): Int = with((items[position].data as TransactionItem?)) {
		val viewType =  when {
			this == null -> 1
			type == TransactionType.DIVIDER -> 4
			this is TransactionVM && member != null && !isTransfer && !isProject -> 3
			account == null || !isCanCopy -> 2
			else -> 1
		}
		viewType
	}

	override fun getAnimationDuration(holder: SwipeViewHolder, position: Int, side: Int, flag: Int) =
		if(frozen) 0 else super.getAnimationDuration(holder, position, side, flag)

	override fun animateBindHolder(holder: SwipeViewHolder, position: Int, side: Int) {
		// Only dividers get custom indicator binding: side 3 shows endAction aligned to the end,
		// side 1 startAction aligned to the start, and other sides change nothing.
		if(getItemViewType(position) != 4) return super.animateBindHolder(holder, position, side)
		with(holder) {
			when (side) {
				3 -> {
					bindSwipeAction(endAction)
					indicator?.scaleType = ImageView.ScaleType.FIT_END
				}
				1 -> {
					bindSwipeAction(startAction)
					indicator?.scaleType = ImageView.ScaleType.FIT_START
				}
				else -> {
				}
			}
		}
	}

	/**
	 * Swipe actions here come from the left and right swipe preferences, read once at
	 * construction, so a changed preference affects only holders built later; valueOf throws if a
	 * stored name is not a SwipeAction.
	 */
	class TransactionViewHolder(
		val binding: ListItemTransactionBinding,
		callback: TransactionCallback
	) : SwipeViewHolder(binding.root, callback) {

		private val swipeView = binding.baseBinding.contentLayout
		private val primaryButton = binding.deleteButton
		private val secondaryButton = binding.editButton
		private val tertiaryButton = binding.moveButton
		private val extraButton = binding.shareButton
		private val leftSwipeAction = SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!)
		private val rightSwipeAction = SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!)

		/**
		 * copyButton, deleteButton and editButton decide which views onCreateViewHolder wires;
		 * copyButton is the binding's moveButton.
		 */
		override val copyButton: ImageButton?
			get() = tertiaryButton

		override val deleteButton: ImageButton?
			get() = primaryButton


		override val contentView: View?
			get() = swipeView

		override val editButton: ImageButton?
			get() = secondaryButton

		override val startAction: SwipeAction?
			get() = leftSwipeAction

		override val endAction: SwipeAction?
			get() = rightSwipeAction

		override val moreButton: ImageButton?
			get() = extraButton

		override val contentFrame: View
			get() = binding.baseBinding.contentLayout
	}

	/**
	 * Member rows have no swipe action on either side and leave every button to the base defaults.
	 */
	class NoActionsViewHolder(
		val binding: ListItemTransactionNoActionsBinding,
		callback: TransactionCallback
	) : SwipeViewHolder(binding.root, callback) {

		private val swipeView = binding.transactionBase.contentLayout
		private val leftSwipeAction: SwipeAction? = null
		private val rightSwipeAction: SwipeAction? = null

		override val contentView: View?
			get() = swipeView

		override val startAction: SwipeAction?
			get() = leftSwipeAction

		override val endAction: SwipeAction?
			get() = rightSwipeAction

		override val contentFrame: View
			get() = binding.transactionBase.contentLayout
	}

	/**
	 * Rows that can only be deleted; unlike TransactionViewHolder, this holder rereads the swipe
	 * preferences on every access.
	 */
	class DeletableViewHolder(
		val binding: ListItemTransactionDeletableBinding,
		callback: TransactionCallback
	) : SwipeViewHolder(binding.root, callback) {

		private val swipeView = binding.baseBinding.contentLayout
		private val primaryButton = binding.deleteButton
		private val secondaryButton = binding.editButton

		override val deleteButton: ImageButton?
			get() = primaryButton

		override val contentView: View?
			get() = swipeView

		/**
		 * The start side deletes unless the layout is right-to-left and the left preference is
		 * COPY or EDIT, which leaves it with no action. For example, left-to-right with left set
		 * to COPY still gives DELETE.
		 */
		override val startAction: SwipeAction?
			get() = SwipeAction.valueOf(preferences.getString(StringKey.LEFT_SWIPE_ACTION)!!).let { action ->
				val isRedactAction = action == SwipeAction.COPY || action == SwipeAction.EDIT
				if(isRtl() && isRedactAction) null else SwipeAction.DELETE
			}

		/**
		 * Mirror of startAction: in left-to-right layout a right preference of COPY or EDIT gives
		 * no action; anything else gives DELETE.
		 */
		override val endAction: SwipeAction?
			get() = SwipeAction.valueOf(preferences.getString(StringKey.RIGHT_SWIPE_ACTION)!!).let { action ->
				val isRedactAction = action == SwipeAction.COPY || action == SwipeAction.EDIT
				if(!isRtl() && isRedactAction) null else SwipeAction.DELETE
			}

		override val moreButton: ImageButton?
			get() = secondaryButton

		override val contentFrame: View
			get() = binding.baseBinding.contentLayout
	}

	/**
	 * Divider rows have no swipeable content view, and their sides carry EDIT and COPY, swapped in
	 * right-to-left layout.
	 */
	class DividerViewHolder(
		val binding: ListItemDividerTransactionBinding,
		dividerCallback: DividerCallback?,
	) : SwipeViewHolder(binding.root, dividerCallback) {

		private val swipeView: View? = null
		/**
		 * editButton is the binding's deleteButton and copyButton its editButton;
		 * onCreateViewHolder makes copyButton and moreButton toggle the sums.
		 */
		private val leadingButton = binding.deleteButton
		private val trailingButton = binding.editButton
		private val extraButton = binding.moreButton

		override val copyButton: ImageButton?
			get() = trailingButton

		override val contentView: View?
			get() = swipeView

		override val editButton: ImageButton?
			get() = leadingButton

		override val startAction: SwipeAction?
			get() = if(isRtl()) SwipeAction.COPY else SwipeAction.EDIT

		override val endAction: SwipeAction?
			get() = if(isRtl()) SwipeAction.EDIT else SwipeAction.COPY

		override val moreButton: ImageButton?
			get() = extraButton

		override val contentFrame: View
			get() = binding.containerLayout
	}

	/**
	 * remove, called on a swipe or the delete button, is inherited from BaseItemCallback.
	 */
	interface TransactionCallback : BaseItemAdapter.BaseItemCallback {
		fun onItemClick(item: TransactionItem, position: Int, view: View, fromAction: Boolean)
		/**
		 * copy is true when the tap came from the row's extra area and false for its content area.
		 */
		fun onItemActionRequested(item: TransactionItem, holder: RecyclerView.ViewHolder, copy: Boolean)
		fun onItemSelected(item: TransactionItem)
		fun onItemEdit(item: TransactionItem) {}
		fun onItemCopy(item: TransactionItem) {}
	}

	interface DividerCallback : BaseItemAdapter.BaseItemCallback {
		fun canSelectItem(item: TransactionItem): Boolean
		fun onDividerClicked(item: TransactionItem)

		/**
		 * Called by a divider's more or copy button.
		 */
		fun onSumsToggle()
	}

	companion object
}
