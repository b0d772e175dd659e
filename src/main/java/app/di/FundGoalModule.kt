package app.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.funds.FundsViewModel

/** The funds and goals screens opened from the drawer: the lists, details and editors. */
val fundGoalModule = module {
    viewModel { FundsViewModel(get(), get(), get()) }
}
