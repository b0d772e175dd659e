package app.di

import app.binding.PeriodViewModel
import app.fund.details.FundDetailsViewModel
import app.goal.detail.GoalDetailsViewModel
import app.goals.GoalsRepository
import app.goals.ui.GoalsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.funds.FundsViewModel

/** The funds and goals screens opened from the drawer: the lists, details and editors. */
val fundGoalModule = module {
    single { GoalsRepository(get()) }
    viewModel { FundsViewModel(get(), get(), get()) }
    viewModel { (fundId: String) -> FundDetailsViewModel(fundId, get(), get(), get()) }
    viewModel { (goalId: String) -> GoalDetailsViewModel(goalId, get(), get(), get()) }
    viewModel { PeriodViewModel(get()) }
    viewModel { GoalsViewModel(get(), get(), get()) }
}
