/*
 * Holds what the fund details screen shows; null fields mean not yet loaded, or no removal waiting
 * to be restored.
 */
package app.fund.details

import su.fentelin.paymaster.model.FundDetailed
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.FundOperationVM
import su.fentelin.paymaster.model.Transaction

data class FundDetailsViewState(
    val fund: FundDetailed? = null,
    val operations: List<FundOperationVM>? = null,
    val removedTransaction: Transaction? = null,
    val removedOperation: FundOperation? = null
)
