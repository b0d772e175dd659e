/*
 * Inflates the transaction template separator list item through its generated view binding,
 * forwarding inflater, parent and attachToParent unchanged.
 */
package nordevel

import android.view.LayoutInflater
import android.view.ViewGroup
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateSeparatorBinding

internal object TemplateSeparatorInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemTransactionTemplateSeparatorBinding {
        return ListItemTransactionTemplateSeparatorBinding.inflate(inflater, parent, attachToParent)
    }
}
