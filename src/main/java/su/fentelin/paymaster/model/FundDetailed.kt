/*
 * Groups a fund with its nested categories and members, forwarding emptiness and currency code.
 */
package su.fentelin.paymaster.model

import su.fentelin.paymaster.model.family.Member

data class FundDetailed(
  val fund: Fund,
  val categories: List<NestedCategory>,
  val members: List<Member>
) {
  val isEmpty: Boolean
    get() = fund.empty

  val getCurrencyCode: String
    get() = fund.currencyCode
}
