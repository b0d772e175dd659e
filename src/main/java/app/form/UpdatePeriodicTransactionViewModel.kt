package app.form

import android.app.Application
import currency.CurrencyFormatter
import di.NewTransactionModule
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction

/**
 * The stored scheduled transaction [periodicId] in the periodic form. Saving replaces it, under its
 * id and its transaction's, in its place in the list; with [copy] saving adds a new one filled from it.
 */
class UpdatePeriodicTransactionViewModel(
    newTransactionModule: NewTransactionModule,
    numberFormatter: CurrencyFormatter,
    application: Application,
    accountId: String?,
    periodicId: Int,
    private val copy: Boolean,
) : PeriodicTransactionViewModel(newTransactionModule, numberFormatter, application, accountId) {
    init {
        getPeriodSource().value = periodicId
    }

    override fun save(): String? {
        val edited = periodicTransactionInternal
        if (copy || edited == null) return super.save()
        if (!validate()) return null
        val built = buildPeriodicTransaction()
        transactionsRepository.savePeriodicTransaction(
            PeriodicTransaction(
                edited.id,
                Transaction.Builder(built.transaction).setId(edited.transaction.id).build(),
                built.period,
                built.days,
                built.month,
                built.biweekStart,
                edited.order,
                built.separatorInfo
            )
        )
        return edited.id.toString()
    }
}
