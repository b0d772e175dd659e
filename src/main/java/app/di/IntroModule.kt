package app.di

import app.budget.viewmodel.ChangeLogDividerRepository
import org.koin.dsl.module

/** The intro's objects: the demo mode and the transaction-list dividers it rebuilds. */
val introModule = module {
    single { ChangeLogDividerRepository(get(), get(), get()) }
}
