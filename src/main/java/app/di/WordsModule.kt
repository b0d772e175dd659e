/*
 * Registers Koin view models for the recognition and members screens. Most get their dependencies
 * by type through get(), and some also take values the caller passes with parametersOf, read in
 * the order they are destructured.
 */
package app.di

import accounts.WordAccountsViewModel
import app.accountsync.AccountSyncViewModel
import app.budget.viewmodel.MemberRepository
import app.member.MemberEditViewModel
import app.members.ui.MembersViewModel
import app.number.model.SenderPresenter
import filter.RecognitionFilter
import messages.MessagesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import qr.QrViewModel
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.SenderType
import su.fentelin.paymaster.services.SmsWorker
import webqr.WebQrViewModel

/**
 * SMS and push recognition's screens (the message history, the senders, the word rules) and the
 * joint-accounting members list with its QR screens.
 */
val wordsModule = module {
    // The filter list is asked for by its SmsWorker.FILTERS name, the name widgetModule declares
    // it under, because an unqualified get() does not find a named Koin definition.
    viewModel { MessagesViewModel(get(), get<List<RecognitionFilter>>(named(SmsWorker.FILTERS)), get()) }
    viewModel { (type: SenderType) -> SenderPresenter(get(), type) }
    viewModel { WordAccountsViewModel(get()) }
    viewModel { AccountSyncViewModel(get(), get(), get(), get(), androidApplication()) }
    viewModel { MembersViewModel(get<MemberRepository>(), get<PaymasterDb>().recognizedAccountDao()) }
    // Both ids may be null, and the caller must pass memberId before payload, since that is the
    // order the parameters are destructured in.
    viewModel { (memberId: String?, payload: String?) ->
        MemberEditViewModel(androidApplication(), get(), get(), memberId, payload, get())
    }
    viewModel { QrViewModel() }
    viewModel { WebQrViewModel() }
}
