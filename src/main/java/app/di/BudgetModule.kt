package app.di

import app.budget.viewmodel.BudgetViewModel
import events.EventBus
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/** The budgets: the budget service and the bus it reports changes on. */
val budgetModule = module {
    single { EventBus() }
    single { BudgetViewModel(get(), get(), get(), get(), get(), androidApplication()) }
}
