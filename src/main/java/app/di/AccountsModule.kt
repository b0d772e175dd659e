package app.di

import account.edit.AccountEditViewModel
import app.budget.viewmodel.MemberSyncer
import app.member.MemberStore
import app.transactions.edit.AccountSeparatorViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ui.accounts.AccountsViewModel

/** The accounts: syncing their members (MemberRepository is in repoDataModule), the accounts list's, the account editor's and the group editor's models. */
val accountsModule = module {
    single { MemberSyncer(get(), get()) }
    single { MemberStore(get()) }
    viewModel { AccountsViewModel(get(), get(), get()) }
    viewModel { (mode: AccountEditViewModel.AccountMode) -> AccountEditViewModel(get(), mode) }
    viewModel { (separatorId: String?) -> AccountSeparatorViewModel(separatorId, get(), get()) }
}
