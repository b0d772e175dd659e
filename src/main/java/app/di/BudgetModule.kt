package app.di

import app.budget.viewmodel.BudgetViewModel
import events.EventBus
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The budgets: the budget service, the bus it reports changes on, and the budget screen's model. */
val budgetModule = module {
    single { EventBus() }
    single { BudgetViewModel(get(), get(), get(), get(), get(), androidApplication()) }
    viewModel { budget.BudgetViewModel(get(), get()) }
}
