/*
 * Billing screen state: loading flag plus optional snackbar string resource.
 */
package su.fentelin.paymaster.subscription

import androidx.annotation.StringRes

data class BillingState(
    val isLoading: Boolean = false,
    @StringRes val snackbarResId: Int? = null,
)
