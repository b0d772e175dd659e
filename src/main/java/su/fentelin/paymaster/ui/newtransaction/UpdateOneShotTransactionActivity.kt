package su.fentelin.paymaster.ui.newtransaction

import android.os.Bundle
import androidx.lifecycle.Observer
import app.form.BaseTransactionViewModel
import app.form.UpdatePeriodicTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Edits a stored one-off planned transaction ("ptid"), of the account "id", on its date; with
 * "isCopy" saving adds a new one filled from it.
 */
class UpdateOneShotTransactionActivity : OneShotTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        return getViewModel<UpdatePeriodicTransactionViewModel> {
            parametersOf(intent.getStringExtra("id"), intent.getIntExtra("ptid", 0), intent.getBooleanExtra("isCopy", false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel as UpdatePeriodicTransactionViewModel
        model.getTransactionsByPeriod().observe(this, Observer {
            it?.let {
                setTransaction(it.transaction)
                model.setDate(it.transaction.date)
                model.loadPeriodicTransaction(it)
            }
        })
    }
}
