package app.di

import app.categories.CategoryViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The categories part: the categories screen's model. */
val categoriesModule = module {
    viewModel { CategoryViewModel() }
}
