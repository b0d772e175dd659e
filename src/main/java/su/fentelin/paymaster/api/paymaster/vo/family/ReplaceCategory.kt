/*
 * Holds two categories, src and dst, used as FamilyClientTaskData's replaceCategory payload.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

import su.fentelin.paymaster.model.Category

data class ReplaceCategory(val src: Category, val dst: Category)
