/*
 * Events for the billing UI. Each instance gets its own uniqueId at construction, and each object
 * singleton keeps one id.
 */
package su.fentelin.paymaster.subscription

import identity.createUniqueId

sealed class BillingEvent {
    val uniqueId: String = createUniqueId()
    object RuStoreNotAvailable : BillingEvent()
    object RuStoreNotAvailableMessage : BillingEvent()
    object ShowRateDialog : BillingEvent()
    object UpdateUI : BillingEvent()
    data class ShowDialog(val dialogInfo: InfoDialogState) : BillingEvent()
    data class ShowError(val error : Throwable) : BillingEvent()
}
