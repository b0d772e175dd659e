package app.filter2

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.res.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.chart.filter.FilterModelAccount3
import su.fentelin.paymaster.model.filter.AccountFilterType

/** The filter of a chart, list or export: which accounts it takes in. */
object ChartFilterDialogs {
    private const val ARG_TYPE = "filter_type"

    /** Shows the accounts with a check each; unchecked ones are left out of [type]'s data. [accountId] is not used yet. */
    fun show(type: AccountFilterType, accountId: String?, fragmentManager: FragmentManager) {
        AccountFilterDialog().apply { arguments = bundleOf(ARG_TYPE to type) }
            .show(fragmentManager, "account_filter")
    }

    class AccountFilterDialog : DialogFragment() {
        private val db: PaymasterDb by inject()
        private val executors: AppExecutors by inject()

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val type = requireArguments().getSerializable(ARG_TYPE) as AccountFilterType
            val filter = db.periodicTransactionDao()
            val (accounts, disabled) = runBlocking(Dispatchers.IO) {
                db.transactionDao().accounts to filter.observeTagFilter(type).first().filter { it.disabled }.map { it.id }
            }
            val checked = BooleanArray(accounts.size) { accounts[it].id !in disabled }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.filtersTitle)
                .setMultiChoiceItems(accounts.map { it.title }.toTypedArray(), checked) { _, which, isChecked ->
                    checked[which] = isChecked
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val rows = accounts.indices.map { FilterModelAccount3(accounts[it].id, !checked[it], type) }
                    executors.diskIO.execute {
                        filter.clearAccountFilter(type)
                        filter.insertAccountFilters(rows)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
