/*
 * Inflates the periodic transaction list item through its generated view binding; when
 * attachToParent is true, the root view is added to parent.
 */
package nordevel

import android.view.LayoutInflater
import android.view.ViewGroup
import su.fentelin.paymaster.databinding.ListItemPeriodicTransactionBinding

internal object PeriodicTransactionInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemPeriodicTransactionBinding {
        return ListItemPeriodicTransactionBinding.inflate(inflater, parent, attachToParent)
    }
}
