/*
 * Bundles a fund with its members, operations and replenishment template entries.
 */
package su.fentelin.paymaster.model

data class RemovedFundHolder(
    val fund: FundDetailed,
    val members: List<FundMember>,
    val operations: List<FundOperation>,
    val templateFunds: List<ReplenishmentTemplateFund>,
)
