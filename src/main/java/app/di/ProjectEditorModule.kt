/*
 * Registers the project editor's view model, created for each screen from three resolved
 * dependencies.
 */
package app.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.ui.projects.ProjectViewModel

/** The project editor. */
val projectEditorModule = module {
    viewModel { ProjectViewModel(get(), get(), get()) }
}
