package app.di

import app.budget.viewmodel.BudgetViewModel
import events.EventBus
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import reminders.ReminderScheduler
import reminders.ReminderScheduler2

/** The budgets: the budget service, the bus it reports changes on, the budget screen's model, and the reminders' scheduler. */
val budgetModule = module {
    single { EventBus() }
    single { BudgetViewModel(get(), get(), get(), get(), get(), androidApplication()) }
    viewModel { budget.BudgetViewModel(get(), get()) }
    single<ReminderScheduler> { ReminderScheduler2(androidContext()) }
}
