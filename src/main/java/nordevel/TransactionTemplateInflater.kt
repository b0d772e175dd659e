/*
 * Inflates the transaction template list item through its generated view binding and returns the
 * binding so the caller can reach its views.
 */
package nordevel

import android.view.LayoutInflater
import android.view.ViewGroup
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateBinding

internal object TransactionTemplateInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemTransactionTemplateBinding {
        return ListItemTransactionTemplateBinding.inflate(inflater, parent, attachToParent)
    }
}
