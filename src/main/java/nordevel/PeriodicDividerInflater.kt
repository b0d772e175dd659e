/*
 * Inflates the periodic transaction divider list item through its generated view binding, passing
 * parent and attachToParent straight through.
 */
package nordevel

import android.view.LayoutInflater
import android.view.ViewGroup
import su.fentelin.paymaster.databinding.ListItemDividerPeriodicTransactionBinding

internal object PeriodicDividerInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemDividerPeriodicTransactionBinding {
        return ListItemDividerPeriodicTransactionBinding.inflate(inflater, parent, attachToParent)
    }
}
