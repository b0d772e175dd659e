/*
 * Bundles a PeriodHash with a list of Transaction values into one immutable payload.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.hash.PeriodHash

data class SyncTransactions(val hash: PeriodHash, val transactions: List<Transaction>)
