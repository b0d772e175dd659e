package form

import android.app.Application
import app.form.PeriodicTransactionViewModel
import currency.CurrencyFormatter
import di.NewTransactionModule
import su.fentelin.paymaster.model.Period

/**
 * A one-off planned transaction: a scheduled transaction of the period ONE_SHOT, booked on the
 * form's date, for the account [accountId].
 */
class OneShotTransactionViewModel(
    newTransactionModule: NewTransactionModule,
    numberFormatter: CurrencyFormatter,
    application: Application,
    accountId: String?,
) : PeriodicTransactionViewModel(newTransactionModule, numberFormatter, application, accountId, Period.ONE_SHOT) {
    init {
        applyInitialPeriod()
    }
}
