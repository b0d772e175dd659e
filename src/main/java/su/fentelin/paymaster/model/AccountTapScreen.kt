/*
 * Two-value choice whose getName resolves a localized label through the given Context;
 * TRANSACTIONS_LIST is labelled with the statistics string.
 */
package su.fentelin.paymaster.model

import app.res2.StringIds

import android.content.Context

enum class AccountTapScreen {
    NEW_TRANSACTION, TRANSACTIONS_LIST;

    fun getName(context: Context): String {
        return when (this) {
            NEW_TRANSACTION -> context.getString(StringIds.new_transaction)
            TRANSACTIONS_LIST -> context.getString(StringIds.statistics)
        }
    }

}
