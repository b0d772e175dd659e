package app.transactions.edit

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.binding.ButtonsViewModel
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.AccountsRepository
import app.category.BlankChecker
import app.res.SettingsStore
import java.util.UUID
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType

/**
 * The editor of a group in the accounts list: a separator account with a name and the currency its
 * total shows in. Without an id a new group is made, after the last account.
 */
class AccountSeparatorViewModel(
    separatorId: String?,
    private val accounts: AccountsRepository,
    settings: SettingsStore,
) : ButtonsViewModel(settings), EditViewModelContract {

    private val id = separatorId ?: UUID.randomUUID().toString()
    private val order = if (separatorId == null) accounts.getNextOrder() else 0
    private var separator: Account? = null

    override val item: LiveData<Account?> = accounts.getAccountFlow(id)
    override val name = ObservableField<String>()
    override val currencyCode = ObservableField(settings.defaultCurrencySync())
    override val isEditable = ObservableBoolean(true)

    /** A null account (a new group, or one not read yet) leaves the fields as they are. */
    fun fillData(account: Account?) {
        if (account != null) {
            separator = account
            name.set(account.title)
            currencyCode.set(account.currencyCode)
        }
    }

    override fun validate(): Boolean = !BlankChecker.isBlank(name.get())

    override fun save(): Boolean {
        if (!validate()) return false
        val title = name.get()!!.trim()
        val old = separator
        val account = if (old == null) {
            Account(id, Icon2(IconImage.IC_BANK_CARD_1, AppColor.BLUE), title, "", currencyCode.get(), order, "", null,
                SeparatorListItemType.SEPARATOR_EXPANDED, false)
        } else {
            Account(old.id, old.icon, title, old.balance, currencyCode.get(), old.orderIndex, old.memberId, old.overdraft,
                old.accountType, old.isShowBalanceInDefaultCurrency, old.imageTitle, old.initialBalance,
                old.initialBalanceDate, old.currentBalance, old.comment)
        }
        accounts.updateAccount(account, old, true, emptyArray())
        return true
    }
}
