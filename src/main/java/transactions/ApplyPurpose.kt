@file:JvmName("ApplyPurposeKt")

package transactions

import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPurpose

/**
 * The transaction being built goes to [purpose] (a category, or an account for a transfer); with
 * none it stays as it is.
 */
fun Transaction.Builder.applyPurpose(purpose: TransactionPurpose?): Transaction.Builder =
    if (purpose == null) this else Transaction.Builder(purpose.updatePurpose(build()))
