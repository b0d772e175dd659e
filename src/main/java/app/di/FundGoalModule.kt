package app.di

import app.binding.PeriodViewModel
import app.funds.ui.ReplenishmentTemplateViewModel
import app.goal.portions.GoalPortionViewModel
import app.goals.GoalsRepository
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The funds and goals part: the goals' repository, the replenishment template editor, the period strip of the details. */
val fundGoalModule = module {
    single { GoalsRepository(get()) }
    viewModel { PeriodViewModel(get()) }
    viewModel { (templateId: String?) -> ReplenishmentTemplateViewModel(templateId, get(), get(), get(), get()) }
    viewModel { (templateId: String?) -> GoalPortionViewModel(templateId, get(), get(), get()) }
}
