/*
 * Holds a pack task type with the package id, the user and member ids, and an account list that is
 * empty unless one is given.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.model.Account

class PairData(val type: PackTaskType,
               val packageId: Long,
               val userId: String,
               val memberId: String,
               val accounts: List<Account> = emptyList()) {
}
