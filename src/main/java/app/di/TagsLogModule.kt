package app.di

import app.categories.TagsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The drawer's tags and change-log sections. */
val tagsLogModule = module {
    viewModel { TagsViewModel(get()) }
}
