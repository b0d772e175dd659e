/*
 * Holds the templates screen's state as one immutable value: the rows to show, the template just
 * deleted, and one-shot events for adding a template and for a created transaction.
 */
package nordevel

import events.Event
import state.ViewState
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.transaction.TransactionTemplate

data class NordeVelViewState(val items: List<*> = emptyList<Any>(),
                                         override val deletedItem: TransactionTemplate? = null,
                                         val addTemplateEvent: Event<Account?>? = null,
                                         val transactionCreatedEvent: Event<String>? = null)
    : ViewState
