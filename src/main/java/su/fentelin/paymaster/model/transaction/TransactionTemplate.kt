/*
 * Transaction template stored in the TransactionTemplate table that also serves as a reorderable,
 * swipeable list row. The full constructor is marked ignored, so Room builds instances through the
 * five-argument secondary constructor. The show and parentId values are display-only and are set
 * through withShowAndParent. The with-methods and createBaseSeparator return modified copies and
 * leave the original item unchanged.
 */
package su.fentelin.paymaster.model.transaction

import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.ListItem
import app.model.SwipeAction
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import su.fentelin.paymaster.model.Transaction
import java.util.UUID

@Entity(tableName = "TransactionTemplate", primaryKeys = ["id"])
data class TransactionTemplate @Ignore constructor(
    @ColumnInfo("id") override val identifier: String = UUID.randomUUID().toString(),
    @ColumnInfo("type") override val itemType: SeparatorListItemType = SeparatorListItemType.ENTITY,
    @ColumnInfo("template") val transaction: Transaction? = null,
    @ColumnInfo("order_index") override val order: Int = Int.MAX_VALUE,
    @ColumnInfo("separator_title") val separatorTitle: String? = null,
    @Ignore override val show: Boolean = true,
    @Ignore override val parentId: String? = null,
) : ListItem {

    companion object {
        fun newInstance(): TransactionTemplate = TransactionTemplate(
            identifier = UUID.randomUUID().toString(),
            itemType = SeparatorListItemType.ENTITY,
            transaction = null,
            order = Int.MAX_VALUE,
            separatorTitle = null,
        )
    }

    /**
     * Room uses this constructor. It starts show as true and parentId as null, so a loaded
     * template is visible and top-level until withShowAndParent sets those values.
     */
    constructor(
        identifier: String,
        itemType: SeparatorListItemType,
        transaction: Transaction?,
        order: Int,
        separatorTitle: String?,
    ) : this(identifier, itemType, transaction, order, separatorTitle, true, null)


    @get:Ignore
    val id: String
        get() = identifier

    /** A template under a separator, shown indented. */
    @get:Ignore
    val isChild: Boolean
        get() = parentId != null
    @Ignore
    override val isReorderable: Boolean = true
    @Ignore

    override val swipeActions: Set<SwipeAction> = setOf(
        SwipeAction.COPY, SwipeAction.EDIT, SwipeAction.DELETE
    )

    /**
     * Builds a new base separator with a fresh random id and no transaction, ordered 10000 after
     * this item: for example, order 5 gives 10005.
     */
    override fun createBaseSeparator(): ListItem = newInstance().copy(
        itemType = SeparatorListItemType.BASE_SEPARATOR,
        order = order + 10000
    )

    override fun withType(type: SeparatorListItemType): ListItem = copy(itemType = type)

    override fun withOrder(order: Int): ListItem = copy(order = order)

    override fun withShowAndParent(show: Boolean, parentId: String?): ListItem = copy(
        show = show,
        parentId = parentId
    )
}
