package app.model

import su.fentelin.paymaster.model.account.SeparatorListItemType

/**
 * A row of a list that can be grouped under separators and reordered: entities, collapsible
 * separators and the base separator.
 */
interface ListItem {
    val itemType: SeparatorListItemType
    val order: Int
    val parentId: String?
    val show: Boolean
    val isReorderable: Boolean
    val identifier: String
    val swipeActions: Set<SwipeAction>

    fun createBaseSeparator(): ListItem

    fun withOrder(order: Int): ListItem

    fun withShowAndParent(show: Boolean, parentId: String?): ListItem

    fun withType(type: SeparatorListItemType): ListItem
}
