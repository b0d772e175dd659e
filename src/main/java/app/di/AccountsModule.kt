package app.di

import account.edit.AccountEditViewModel
import app.budget.viewmodel.MemberRepository
import app.budget.viewmodel.MemberSyncer
import app.transactions.edit.AccountSeparatorViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import su.fentelin.paymaster.data.db.PaymasterDb

/** The accounts: the members they are shared with, the account editor's and the group editor's models. */
val accountsModule = module {
    single { MemberRepository(get(), get<PaymasterDb>().recognizedAccountDao(), get<PaymasterDb>().prefsDao(), get()) }
    single { MemberSyncer(get(), get()) }
    viewModel { (mode: AccountEditViewModel.AccountMode) -> AccountEditViewModel(get(), mode) }
    viewModel { (separatorId: String?) -> AccountSeparatorViewModel(separatorId, get(), get()) }
}
