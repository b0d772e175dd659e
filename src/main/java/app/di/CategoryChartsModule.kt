/*
 * Registers the categories chart's presenter as one shared instance and its view model anew for
 * each screen.
 */
package app.di

import app.categorychart.CategoryChartPresenter
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import pelnotor.categories.CategoriesChartViewModel

/** The categories chart. */
val categoryChartsModule = module {
    single { CategoryChartPresenter(get(), get(), get(), get()) }
    viewModel { CategoriesChartViewModel(get(), get(), get(), get(), get()) }
}
