package app.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.deletedata.DeleteDataViewModel

/** The funds part and the data screens beside it: deleting chosen data. */
val fundsModule = module {
    viewModel { DeleteDataViewModel(get(), get(), get(), get()) }
}
