/*
 * Specializes the editor to a monthly period for a given budget id. It observes that budget's
 * categories, tags and sync records from the repository. Its save2 calls saveBudget(true) and so
 * takes the new-budget write path.
 */
package budget.editor

import di.NewTransactionModule
import androidx.lifecycle.LiveData
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.TagBudget
import su.fentelin.paymaster.model.budget.SyncBudget

open class MonthlyBudgetViewModel(
    module: NewTransactionModule?,
    budgetType: BudgetType?,
    budgetId: String
) : BudgetEditorViewModel(module!!, Period.MONTH, budgetType, budgetId) {

    /**
     * budgetRepository is assigned by the base constructor, which finishes before these
     * initializers run.
     */
    private val tagsLive: LiveData<TagBudget?> = budgetRepository.observeBudgetTags(budgetId)
    private val categoriesLive: LiveData<CategoryBudget?> = budgetRepository.observeBudgetById(budgetId)

    override fun getCategoriesLive(): LiveData<CategoryBudget?> {
        return categoriesLive
    }

    override fun getTagsLive(): LiveData<TagBudget?> {
        return tagsLive
    }

    fun getBudgetLive(): LiveData<List<SyncBudget>> {
        return budgetRepository.observeBudgetSyncs(budgetId)
    }

    override fun save2(): Boolean {
        return saveBudget(true)
    }

}
