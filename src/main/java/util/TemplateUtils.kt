package util

import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.transaction.TransactionTemplate

/**
 * The templates in their order, each under the separator above it: a template under a collapsed
 * separator is hidden, and a plain (base) separator ends the group.
 */
fun prepareTemplates(templates: List<TransactionTemplate>): List<TransactionTemplate> {
    var parent: TransactionTemplate? = null
    return templates.sortedBy { it.order }.map { item ->
        when (item.itemType) {
            SeparatorListItemType.SEPARATOR_COLLAPSED, SeparatorListItemType.SEPARATOR_EXPANDED -> item.also { parent = it }
            SeparatorListItemType.BASE_SEPARATOR -> item.also { parent = null }
            else -> item.withShowAndParent(
                parent?.itemType != SeparatorListItemType.SEPARATOR_COLLAPSED,
                parent?.id
            ) as TransactionTemplate
        }
    }
}
