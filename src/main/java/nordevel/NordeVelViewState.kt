package nordevel

import event.Event
import state.ViewState
import su.fentelin.paymaster.model.transaction.TransactionTemplate

/**
 * Every field defaults to empty or null, so a bare instance is the blank initial state.
 */
data class NordeVelViewState(val items: List<*> = emptyList<Any>(),
                                         override val deletedItem: TransactionTemplate? = null,
                                         val addTemplateEvent: Event? = null,
                                         val transactionCreatedEvent: Event? = null)
    : ViewState
