package app.di

import app.binding.PeriodViewModel
import app.fund.details.FundDetailsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.funds.FundsViewModel

/** The funds and goals screens opened from the drawer: the lists, details and editors. */
val fundGoalModule = module {
    viewModel { FundsViewModel(get(), get(), get()) }
    viewModel { (fundId: String) -> FundDetailsViewModel(fundId, get(), get(), get()) }
    viewModel { PeriodViewModel(get()) }
}
