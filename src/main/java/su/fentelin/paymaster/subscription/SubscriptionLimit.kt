package su.fentelin.paymaster.subscription

import android.content.Context
import androidx.annotation.StringRes

/**
 * A null count means no number is shown; titleRes has no default and must always be given.
 */
data class SubscriptionLimit(val count: Int? = null, @StringRes val titleRes: Int)

/**
 * The limit as it follows a feature's title: " (" + count + limit title + ")", with no count when
 * it is null, and nothing at all when there is no limit.
 */
fun text(limit: SubscriptionLimit?, context: Context): String {
    if (limit == null) {
        return ""
    }
    return " (${limit.count ?: ""}${context.getString(limit.titleRes)})"
}
