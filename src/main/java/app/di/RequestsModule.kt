package app.di

import app.backup.BackupViewModel
import detailedrequests.DetailedRequestsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.requests.ServerRequestItem
import su.fentelin.paymaster.ui.colors.IconColorViewModel

/**
 * The screens the settings open for the server request log, icon colours, the message history
 * and the photo storage dialog.
 */
val requestsModule = module {
    viewModel { (item: ServerRequestItem) -> DetailedRequestsViewModel(item) }
    viewModel { IconColorViewModel(get<PaymasterDb>().nestedCategoryDao(), get()) }
    viewModel { BackupViewModel(get(), get(), get(), androidApplication()) }
}
