/*
 * Renders one entry of a template list, chosen by its index. A null entry, or one whose show is
 * not true, draws nothing. A shown entry with a transaction becomes a TemplateRow plus a divider.
 * A shown entry without one is drawn as a SeparatorRow plus a divider only when its itemType is an
 * expanded or collapsed separator; any other type draws nothing.
 */
package nordevel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.res2.DimenIds
import app.ui.animatedtext.Divider2
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.transaction.TransactionTemplate

class TemplateItemContent(
    private val templates: List<TransactionTemplate?>,
    private val onItemClick: (Transaction) -> Unit,
    private val onItemLongClick: (Transaction) -> Unit,
    private val onSeparatorClick: (TransactionTemplate) -> Unit,
    private val onSeparatorLongClick: (TransactionTemplate) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        renderTemplateItem(scope, index)
    }

    @Composable
    fun renderTemplateItem(
        scope: LazyItemScope, index: Int
    ) {
        // The index has to be a valid position in templates, or the list access throws
        // IndexOutOfBoundsException.
        val template = templates[index]
        val transaction = template?.transaction
        // Comparing with true turns both a null template and a null show into false.
        val show = template?.show == true
        if (!show) return
        if (transaction != null) {
            // The item callbacks get the Transaction, while the separator callbacks further down
            // get the whole template.
            TemplateRow(
                template, Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = DimenIds.dimen04)), onItemClick, onItemLongClick
            )
            Divider2.divider()
            // Returning early stops an entry that has a transaction from also being drawn as a
            // separator.
            return
        }
        // Entries without a transaction are drawn only when they are separators
        if (template.itemType == SeparatorListItemType.SEPARATOR_EXPANDED || template.itemType == SeparatorListItemType.SEPARATOR_COLLAPSED) {
            SeparatorRow(template, Modifier.fillMaxWidth().height(dimensionResource(DimenIds.dimen04)), onSeparatorClick, onSeparatorLongClick)
            Divider2.divider()
        }
    }
}
