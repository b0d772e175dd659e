/*
 * Pairs an optional SelfProfile with a list of PackItem entries.
 */
package su.fentelin.paymaster.api.paymaster.vo.family

import io.nornevel.pack.vo.PackItem
import su.fentelin.paymaster.model.family.SelfProfile

data class FamilyClientTaskDataHolder(
    val selfProfile: SelfProfile? = null,
    val list: List<PackItem>
)
