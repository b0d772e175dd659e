/*
 * Joins an operation with its optional transaction, member and fund.
 */
package su.fentelin.paymaster.model

import su.fentelin.paymaster.model.family.Member

data class FundOperationVM(
        val operation: FundOperation,
        val transaction: Transaction?,
        val member: Member?,
        val fund: Fund?,
)
