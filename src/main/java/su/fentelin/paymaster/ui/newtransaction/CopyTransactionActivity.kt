/*
 * Reuses the whole new-transaction screen and changes only how its form model is built. Koin gets
 * the account, the stored transaction's id and true as the third argument, with no category.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.app.Activity
import android.content.Intent
import app.form.BaseTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/** A new transaction filled from a stored one, dated now. */
class CopyTransactionActivity : NewTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        return getViewModel<BaseTransactionViewModel> {
            // The arguments are positional, so their order must match the form model's Koin
            // definition; the parent passes a null id, false and a category id instead.
            parametersOf(intent.getStringExtra(ARG_ACCOUNT_ID), intent.getStringExtra("id"), true, null)
        }
    }

    companion object {
        fun start(activity: Activity, accountId: String?, transactionId: String?) {
            val intent = Intent(activity, CopyTransactionActivity::class.java)
            intent.putExtra(ARG_ACCOUNT_ID, accountId)
            // The transaction id goes under the plain "id" key, not an ARG_ constant, because
            // createViewModel reads it from there.
            intent.putExtra("id", transactionId)
            activity.startActivity(intent)
        }
    }
}
