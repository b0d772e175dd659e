/*
 * Holds one shared header renderer for an accounts list, which draws only Member headers.
 */
package ui.accounts

import accountpicker.MemberRow
import androidx.compose.runtime.Composable
import su.fentelin.paymaster.model.family.Member

object AccountsListSingletons {
    /**
     * A header of any other type draws nothing.
     */
    val headerLambda: @Composable (Any) -> Unit = { header ->
        if (header is Member) MemberRow(member = header as Member)
    }
}
