/*
 * Provides one shared project repository, and the projects screen's view model built from three
 * resolved dependencies.
 */
package app.di

import app.project.ProjectRepository
import app.projects.ProjectsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The projects part. */
val projectsModule = module {
    single { ProjectRepository(get(), get(), get()) }
    viewModel { ProjectsViewModel(get(), get(), get()) }
}
