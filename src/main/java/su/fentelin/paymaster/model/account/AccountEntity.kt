/*
 * Account row read by Room that also serves as a ListItem in a reorderable list. Constructor
 * parameters map to table columns, while the @Ignore parameters carry list-only state such as
 * parent, visibility, selection and member. The with-methods return copies, so list code changes
 * order, grouping and type without mutating the original.
 */
package su.fentelin.paymaster.model.account

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Ignore
import app.budget.icon.Icon2 as Icon
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.ListItem
import app.model.SwipeAction
import su.fentelin.paymaster.model.family.Member
import java.util.UUID

data class AccountEntity @JvmOverloads constructor(
	val id: String,
	val title: String?,
	@Embedded
	val icon: Icon?,
	@ColumnInfo(name = "account_type")
	override val itemType: SeparatorListItemType,
	@ColumnInfo(name = "member_id")
	val memberId: String?,
	@ColumnInfo(name = "orderIndex")
	override val order: Int,
	@Ignore override val parentId: String? = null,
	@Ignore override val show: Boolean = true,
	@Ignore val selected: Boolean = true,
	@Ignore val member: Member? = null
) : ListItem {

	// Accounts bound to a family member keep their place and cannot be edited or deleted by swiping
	override val isReorderable: Boolean = memberId.isNullOrBlank()
	override val identifier: String = id

	/**
	 * For example, a memberId of "" counts as blank, so the account is reorderable and gets EDIT
	 * and DELETE unless it is a base separator.
	 */
	override val swipeActions: Set<SwipeAction> = if (isReorderable && itemType != SeparatorListItemType.BASE_SEPARATOR) setOf(
		SwipeAction.EDIT, SwipeAction.DELETE
	) else setOf()

	override fun createBaseSeparator(): ListItem {
		// A fresh random id keeps each separator distinct. It has no title, icon or member, and
		// its order is 0.
		return AccountEntity(
			UUID.randomUUID().toString(), null, null, SeparatorListItemType.BASE_SEPARATOR, null, 0, null
		)
	}

	/**
	 * copy() re-runs the body initializers, so isReorderable and swipeActions are recomputed on
	 * every copy.
	 */
	override fun withOrder(order: Int): ListItem {
		return copy(order = order)
	}

	override fun withShowAndParent(show: Boolean, parentId: String?): ListItem {
		return copy(show = show, parentId = parentId)
	}

	override fun withType(type: SeparatorListItemType): ListItem {
		return copy(itemType = type)
	}
}
