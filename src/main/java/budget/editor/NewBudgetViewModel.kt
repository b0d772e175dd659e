/*
 * Overrides saving with a path that validates, writes the budget through updateBudgetCategories or
 * updateBudgetTags, then links or deletes the member under the same id. It returns false without
 * writing when validation fails.
 */
package budget.editor

import di.NewTransactionModule
import java.util.UUID
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.period.NestedTag

class NewBudgetViewModel(
    module: NewTransactionModule,
    budgetType: BudgetType,
    budgetId: String
) : MonthlyBudgetViewModel(module, budgetType, budgetId) {
    override fun save2(): Boolean {
        if (!validate()) {
            return false
        }
        // A fresh UUID is made on each call and used in place of budgetId for the budget, its
        // nested categories or tags, and the member step.
        val id: String = UUID.randomUUID().toString()
        if (budgetType != BudgetType.TAG_BUDGET) {
            val budget: Budget = (buildBudget().withId(id))
            budgetRepository.updateBudgetCategories(budget, getSelectedCategories().map { NestedCategory(id, it) })
        } else {
            val budget: Budget = (buildBudget().withId(id))
            budgetRepository.updateBudgetTags(budget, selectedTags.map { NestedTag(id, it) })
        }
        if (selectedMemberTableId != null) {
            budgetRepository.addMemberToBudget(selectedMemberTableId!!, id)
            refresher.notifyUpdated()
        } else if (memberTableId != null) {
            budgetRepository.deleteBudget(id)
            refresher.notifyUpdated()
        }
        return true
    }
}
