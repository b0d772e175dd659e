/*
 * Renders the row at one index of a periodic transaction list, followed by a divider. A null
 * entry, or one whose isShow is false, draws nothing. An ENTITY entry gets a transaction row, and
 * an expanded or collapsed separator entry gets a separator row. Any other list type draws
 * nothing.
 */
package nordevel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.animatedtext.Divider2
import app.res2.DimenIds
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.account.SeparatorListItemType

/**
 * index must lie within items, since items[index] throws otherwise; the list is not filtered, so
 * hidden entries still take up indexes.
 */
@Composable
fun LazyItemScope.renderItem(
    items: List<PeriodicTransaction?>,
    index: Int,
    onClick: (Transaction) -> Unit,
    onLongClick: (Transaction) -> Unit,
    onSeparatorClick: (PeriodicTransaction) -> Unit,
    onSeparatorLongClick: (PeriodicTransaction) -> Unit
) {
    val item = items[index]
    if (item != null && item.isShow) {
        if (item.listType == SeparatorListItemType.ENTITY) {
            // Both row kinds use the same full-width list item height, so entries line up whatever
            // their type.
            ScheduledTransactionRow(
                transaction = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = DimenIds.listItemHeight)), onClick = onClick,
                onApply = onLongClick
            )
            Divider2()
        } else if (item.listType == SeparatorListItemType.SEPARATOR_EXPANDED || item.listType == SeparatorListItemType.SEPARATOR_COLLAPSED) {
            ScheduledSeparatorRow(
                template = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = DimenIds.listItemHeight)), onClick = onSeparatorClick,
                onApply = onSeparatorLongClick
            )
            Divider2()
        }
    }
}
