package app.di

import app.categories.CategoryViewModel
import viewmodel.CategoryViewModel as CategoryEditViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The categories part: the categories screen's model and the new/edit category screen's. */
val categoriesModule = module {
    viewModel { CategoryViewModel() }
    viewModel { CategoryEditViewModel(get()) }
}
