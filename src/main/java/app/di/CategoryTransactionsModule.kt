package app.di

import categories.CategoryViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The category (or project) transactions screen's model. */
val categoryTransactionsModule = module {
    viewModel { CategoryViewModel(get(), get()) }
}
