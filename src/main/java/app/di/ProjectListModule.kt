package app.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.projects.ProjectsViewModel

/** The projects list: the screen that lists the projects with their sums for the period. */
val projectListModule = module {
    viewModel { ProjectsViewModel(get(), get(), get(), get(), get()) }
}
