/*
 * Adapts two lambdas to TemplatesAdapter.TemplateCallback; only clicks and long clicks act, and
 * all other callbacks are empty.
 */
package nordevel

import su.fentelin.paymaster.model.transaction.TransactionTemplate

/**
 * Callbacks for the transaction template list.
 */
internal class TransactionTemplateListCallbacks(
    private val onItemClick: (TransactionTemplate) -> Unit,
    private val onItemLongClick: (TransactionTemplate) -> Boolean,
) : TemplatesAdapter.TemplateCallback {
    override fun onItemClick(item: Any) {
        // Items arrive as Any and are cast to TransactionTemplate, so any other type throws
        // ClassCastException here.
        onItemClick.invoke(item as TransactionTemplate)
    }
    override fun onItemLongClick(it: Any): Boolean {
        onItemLongClick.invoke(it as TransactionTemplate)
        // The lambda's result is ignored, and the long click always counts as handled.
        return true
    }
    override fun onTemplateSelected(template: TransactionTemplate) {
    }
    override fun onItemSelected(item: TransactionTemplate) {}
    override fun onItemEdit(item: TransactionTemplate) {}
    override fun onItemMoved(position: Int, moved: TransactionTemplate) {}
    override fun onPrimaryAction() {}
    override fun onRefresh() {}

}
