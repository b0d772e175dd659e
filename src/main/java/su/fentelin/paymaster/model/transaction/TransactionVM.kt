/*
 * Wraps a stored Transaction and an optional family Member so they can be shown as one list row.
 * Room fills both embedded parts, while the @Ignore fields hold selection state that only the UI
 * sets. TransactionItem calls go to the wrapped transaction by delegation, and this class adds the
 * ListItem behaviour on top. The row kind and order are set once in init. Background, swipe
 * actions and equality depend on whether a member is present and on the transaction's own flags.
 */
package su.fentelin.paymaster.model.transaction

import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.ListItem
import app.model.SwipeAction
import logging.Logger
import app.ui.common.getBlendedBackgroundColor

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.compose.runtime.Stable
import androidx.room.Embedded
import androidx.room.Ignore

import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.family.Member

/**
 * Transaction for UI
 */
@Stable
data class TransactionVM(
	@Embedded private val transaction: Transaction,
	@Embedded val member: Member?
) : TransactionItem by transaction, ListItem {

	// for multiple selection
	@Ignore var checked = false
	/**
	 * Rows are fixed in place and have no parent, so every transaction is a top-level item.
	 */
	@Ignore override val isReorderable = false
	@Ignore override val parentId: String? = null
	// multiple selection state
	@Ignore var selectionMode = false
	// selection state of children
	@Ignore var selection: ChildrenSelection = ChildrenSelection.Nothing
	/**
	 * The list identifies rows by the stored transaction id.
	 */
	@Ignore override val identifier: String = transaction.id
	@Ignore override val itemType: SeparatorListItemType
	@Ignore override val order: Int
	@Ignore override val show = true

	init {
		// A null type is shown as an ordinary entry. A DIVIDER is expanded only when its separator
		// state is EXPANDED, so a missing separator gives a collapsed row.
		itemType = when (transaction.type) {
			null -> SeparatorListItemType.ENTITY
			TransactionType.TRANSFER, TransactionType.EXPENSES, TransactionType.INCOMES -> SeparatorListItemType.ENTITY
			TransactionType.DIVIDER -> if (transaction.separator?.separatorState == TransactionSeparatorState.EXPANDED) SeparatorListItemType.SEPARATOR_EXPANDED else SeparatorListItemType.SEPARATOR_COLLAPSED
		}
		order = transaction.orderIndex.toInt()
	}

	/**
	 * These expose the mutable selection fields through the ListItem interface.
	 */
	override fun getChildrenSelection(): ChildrenSelection = selection
	override fun isInSelectionMode(): Boolean = selectionMode
	override fun isSelected(): Boolean = checked

	// Names of all tags that are not blank, separated by "; "
	val tagsDescription: String
		get() = transaction.tags.map { it.name }.filter { !it.isNullOrBlank() }.joinToString("; ")

	override fun createBaseSeparator(): ListItem {
		throw UnsupportedOperationException()
	}

	/**
	 * Selection flags take part in equality, so toggling selection makes a row unequal to its
	 * earlier copy.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as TransactionVM

		if (transaction != other.transaction) return false
		if (member != other.member) return false
		if (checked != other.checked) return false
		if (selectionMode != other.selectionMode) return false
		return childrenSelection == other.childrenSelection
	}

	override fun hashCode(): Int {
		var result = transaction.hashCode()
		result = 31 * result + (member?.hashCode() ?: 0)
		result = 31 * result + checked.hashCode()
		result = 31 * result + selectionMode.hashCode()
		result = 31 * result + childrenSelection.hashCode()
		return result
	}

	/**
	 * An entry with a member that is not a project gets the member's blended icon colour and
	 * ignores highlight. Any other entry uses the transaction's own background.
	 */
	override fun getBackground(context: Context, highlight: Boolean): Drawable? {
		Logger.debug("member id: ${member?.memberId}")
		return if (member != null && !isProject) {
			ColorDrawable(getBlendedBackgroundColor(member.icon, context))
		} else {
			transaction.getBackground(context, highlight)
		}
	}

	override fun getExpensesFormatted(showSign: Boolean) =
		transaction.getExpensesFormatted(showSign)

	override fun getIncomesFormatted(showSign: Boolean) =
		transaction.getIncomesFormatted(showSign)

	/**
	 * Rules are checked in this order. Future entries get no actions, and separators get EDIT
	 * only. Entries with no member, transfers and projects get DELETE alone when they have no
	 * account or cannot be copied, otherwise COPY, EDIT and DELETE. Other member entries get none.
	 */
	override val swipeActions: Set<SwipeAction> get() {
		if (isFuture) {
			return emptySet()
		}
		if (itemType != SeparatorListItemType.ENTITY) {
			return setOf(SwipeAction.EDIT)
		}
		if (member == null || isTransfer || isProject) {
			return when {
				transaction.account == null || !transaction.isCanCopy -> setOf(SwipeAction.DELETE)
				else -> setOf(SwipeAction.COPY, SwipeAction.EDIT, SwipeAction.DELETE)
			}
		}
		return emptySet()
	}

	override fun getTag(index: Int) =
		transaction.getTag(index)

	override fun isTagEmpty(index: Int): Boolean {
		return transaction.isTagEmpty(index)
	}

	/**
	 * Like createBaseSeparator, these copy methods throw, so callers must never rebuild this row
	 * with a new order, visibility or type.
	 */
	override fun withOrder(index: Int): ListItem {
		throw UnsupportedOperationException()
	}

	override fun withShowAndParent(show: Boolean, parentId: String?): ListItem {
		throw UnsupportedOperationException()
	}

	override fun withType(type: SeparatorListItemType): ListItem {
		throw UnsupportedOperationException()
	}
}
