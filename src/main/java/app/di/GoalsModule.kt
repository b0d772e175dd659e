package app.di

import app.goal.model.GoalViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The goals and the budget editor: their screens' models. */
val goalsModule = module {
    viewModel { GoalViewModel(get(), get(), get()) }
}
