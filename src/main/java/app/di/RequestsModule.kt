package app.di

import detailedrequests.DetailedRequestsViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.model.requests.ServerRequestItem

/**
 * The screens the settings open for the server request log, icon colours, the message history
 * and the photo storage dialog.
 */
val requestsModule = module {
    viewModel { (item: ServerRequestItem) -> DetailedRequestsViewModel(item) }
}
