/*
 * Lists three app screens, each mapped to a localized display name read from the given Context's
 * string resources.
 */
package su.fentelin.paymaster.model

import android.content.Context
import app.res2.StringIds

enum class Screen {
    MAIN, ACCOUNTS, TRANSACTIONS;

    fun getDisplayName(context: Context): String =
        when (this) {
            MAIN -> context.getString(StringIds.main)
            ACCOUNTS -> context.getString(StringIds.accounts)
            TRANSACTIONS -> context.getString(StringIds.transactions)
        }
}
