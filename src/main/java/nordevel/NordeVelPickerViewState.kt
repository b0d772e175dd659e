/*
 * Holds immutable state for a picker that shows either transaction templates or scheduled
 * transactions. It also carries one-shot events for adding either kind and a lockAddItem flag.
 */
package nordevel

import events.Event
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.transaction.TransactionTemplate

data class NordeVelPickerViewState(
    val type: PickerType = PickerType.TEMPLATES,
    val period: Period = Period.MONTH,
    val templates: List<TransactionTemplate?> = emptyList(),
    val scheduledTransactions: List<PeriodicTransaction> = emptyList(),
    val addTemplateEvent: Event<Account?>? = null,
    val addScheduledTransactionEvent: Event<AddScheduledTransaction>? = null,
    val lockAddItem: Boolean = false
) {
    /**
     * Describes a request to add a scheduled transaction; period and accountId may be null.
     */
    data class AddScheduledTransaction(val period: Period?, val month: Int, val days: Int, val accountId: String?)

    enum class PickerType { TEMPLATES, SCHEDULED }
}
