package app.di

import dividers.DividerViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The transaction screens: list dividers, forms and pickers. */
val transactionsModule = module {
    viewModel { DividerViewModel(get()) }
}
