package app.di

import app.fund.details.FundDetailsViewModel
import app.goal.detail.GoalDetailsViewModel
import app.goals.ui.GoalsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.funds.FundsViewModel

/** The funds and goals screens that navigate through Destinations: the lists and the details. */
val fundGoalScreensModule = module {
    viewModel { FundsViewModel(get(), get(), get()) }
    viewModel { (fundId: String) -> FundDetailsViewModel(fundId, get(), get(), get()) }
    viewModel { (goalId: String) -> GoalDetailsViewModel(goalId, get(), get(), get()) }
    viewModel { GoalsViewModel(get(), get(), get()) }
}
