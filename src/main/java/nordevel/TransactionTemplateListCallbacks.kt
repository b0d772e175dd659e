package nordevel

import su.fentelin.paymaster.model.transaction.TransactionTemplate

/**
 * Callbacks for the transaction template list.
 */
internal class TransactionTemplateListCallbacks(
    private val onItemClick: (TransactionTemplate) -> Unit,
    private val onItemLongClick: (TransactionTemplate) -> Boolean,
) : TemplateCallback {
    override fun onItemClick(item: TransactionTemplate) {
        onItemClick.invoke(item)
    }
    /**
     * Always returns true whatever the lambda returns, so the long click counts as consumed.
     */
    override fun onItemLongClick(it: TransactionTemplate): Boolean {
        onItemLongClick.invoke(it)
        return true
    }
    override fun onTemplateSelected(template: TransactionTemplate) {
    }

}
