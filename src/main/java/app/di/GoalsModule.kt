package app.di

import app.goal.model.GoalViewModel
import budget.editor.BudgetEditorViewModel
import budget.editor.MonthlyBudgetViewModel
import budget.editor.NewBudgetViewModel
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Period
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The goals and the budget editor: their screens' models. */
val goalsModule = module {
    viewModel { GoalViewModel(get(), get(), get(), get()) }
    // the budget editor: an existing budget by its id, or a new one of the given type
    viewModel { (budgetType: BudgetType?, budgetId: String) -> MonthlyBudgetViewModel(get(), budgetType, budgetId) }
    viewModel { (budgetType: BudgetType, budgetId: String) -> NewBudgetViewModel(get(), budgetType, budgetId) }
    viewModel { (period: Period, budgetType: BudgetType?) -> BudgetEditorViewModel(get(), period, budgetType) }
}
