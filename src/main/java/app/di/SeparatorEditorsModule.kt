package app.di

import app.transactions.edit.BudgetEditViewModel
import app.transactions.edit.CategoryEditViewModel
import app.transactions.edit.FundEditViewModel
import app.transactions.edit.PeriodicTransactionViewModel
import app.transactions.edit.ProjectEditViewModel
import app.transactions.edit.TemplateEditViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.model.BudgetType

/** The separator editor's models for the groups of the goals, scheduled transactions, projects, funds and templates lists, and for a tag. */
val separatorEditorsModule = module {
    viewModel { (budgetId: String, type: BudgetType?) -> BudgetEditViewModel(budgetId, get(), type) }
    viewModel { (periodicId: Int) -> PeriodicTransactionViewModel(get(), periodicId) }
    viewModel { (projectId: String) -> ProjectEditViewModel(projectId, get(), get(), get()) }
    viewModel { (fundId: String) -> FundEditViewModel(fundId, get(), get(), get(), get()) }
    viewModel { (templateId: String) -> TemplateEditViewModel(templateId, get(), get()) }
    viewModel { (tagId: String) -> CategoryEditViewModel(tagId, get(), get()) }
}
