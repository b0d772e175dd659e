/*
 * Room result that joins a family member with the sync budget rows linked to it, used to read the
 * member's colour and check budget access.
 */
package su.fentelin.paymaster.model.budget

import androidx.room.Embedded
import androidx.room.Relation
import su.fentelin.paymaster.model.family.Member
import app.category.BlankChecker

/**
 * Room fills budgets with every SyncBudget whose memberId equals this member's
 * member_entity_table_id column.
 */
class MemberBudgetAccess(@Embedded val member: Member,
                         @Relation(parentColumn = "member_entity_table_id", entityColumn = "memberId", entity = SyncBudget::class)
                         val budgets: List<SyncBudget>
) {
	fun getColor() = member.icon.color

	/**
	 * Returns false when the member has no linked budgets; otherwise true once any budgetId passes
	 * BlankChecker.matches against powerSync.
	 */
	fun isHasAccess(powerSync: String?) = budgets.any { BlankChecker.matches(it.budgetId, powerSync) }
}
