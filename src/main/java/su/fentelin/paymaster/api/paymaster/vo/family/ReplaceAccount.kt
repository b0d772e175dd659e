/*
 * Holds two accounts, src and dst, used as FamilyClientTaskData's replaceAccount payload.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

import su.fentelin.paymaster.model.Account

data class ReplaceAccount(val src: Account, val dst: Account)
