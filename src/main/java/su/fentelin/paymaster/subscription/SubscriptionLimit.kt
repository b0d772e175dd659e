package su.fentelin.paymaster.subscription

import androidx.annotation.StringRes

/**
 * A null count means no number is shown; titleRes has no default and must always be given.
 */
data class SubscriptionLimit(val count: Int? = null, @StringRes val titleRes: Int)
