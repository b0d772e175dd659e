package su.fentelin.paymaster.ui.newtransaction

import app.form.BaseTransactionViewModel
import app.form.UpdatePeriodicTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Edits a stored repeating transaction ("ptid"), of the account "id"; with "isCopy" saving adds a
 * new one filled from it.
 */
class UpdatePeriodicTransactionActivity : NewPeriodicTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        return getViewModel<UpdatePeriodicTransactionViewModel> {
            parametersOf(intent.getStringExtra("id"), intent.getIntExtra("ptid", 0), intent.getBooleanExtra("isCopy", false))
        }
    }
}
