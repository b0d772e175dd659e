package app.di

import app.export.TransactionExportRepository
import app.export.TransactionExportViewModel
import app.resources.ResourceStringProvider
import importer.TransactionImporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The export of a period's transactions to a workbook, and the import of one. */
val exportModule = module {
    single { TransactionExportRepository(get(), get(), get(), ResourceStringProvider(androidContext().resources)) }
    single { TransactionImporter(get(), get(), get()) }
    viewModel { TransactionExportViewModel(get(), get()) }
}
