/*
 * Registers two Koin view models, each built from constructor dependencies that Koin resolves by
 * type through get().
 */
package app.di

import app.categories.TagsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.ui.changelog.ChangeLogViewModel

/** The drawer's tags and change-log sections. */
val tagsLogModule = module {
    viewModel { TagsViewModel(get(), get()) }
    viewModel { ChangeLogViewModel(get()) }
}
