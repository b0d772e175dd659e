/*
 * Links transaction steps: processChain runs this step, then passes the original transaction
 * onward and ignores what process returns.
 */
package app.ledger

import su.fentelin.paymaster.model.Transaction

abstract class TransactionDecorator(private val next: TransactionDecorator?) {

    abstract fun process(transaction: Transaction ): Transaction

    fun processChain(transaction: Transaction) {
        process(transaction)
        if (next != null) next.processChain(transaction)
    }
}
