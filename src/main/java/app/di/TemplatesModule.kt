/*
 * Registers NordeVelPickerViewModel with Koin, resolving all four constructor arguments by type
 * through get().
 */
package app.di

import nordevel.NordeVelPickerViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The transaction templates list. */
val templatesModule = module {
    viewModel { NordeVelPickerViewModel(get(), get(), get(), get()) }
}
