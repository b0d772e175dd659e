package su.fentelin.paymaster.ui.newtransaction

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.form.BaseTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.ui.main.MainActivity

/**
 * Edits a stored transaction; saving replaces it and its effect on the balances. Opened with
 * goToMain (from a notification or a service), it returns to the main screen once saved.
 */
class UpdateTransactionActivity : NewTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        return getViewModel<BaseTransactionViewModel> {
            parametersOf(intent.getStringExtra(ARG_ACCOUNT_ID), intent.getStringExtra("id"), false, null)
        }
    }

    override fun onDoneClicked() {
        val toMain = isReady && intent.getBooleanExtra("goToMain", false)
        super.onDoneClicked()
        // Saved: the screen is closing.
        if (toMain && isFinishing) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    companion object {
        fun buildIntent(context: Context, accountId: String?, transactionId: String?, goToMain: Boolean): Intent {
            return Intent(context, UpdateTransactionActivity::class.java).apply {
                putExtra(ARG_ACCOUNT_ID, accountId)
                putExtra("id", transactionId)
                putExtra("goToMain", goToMain)
            }
        }

        fun start(activity: Activity, accountId: String?, transactionId: String?) {
            activity.startActivity(buildIntent(activity, accountId, transactionId, false))
        }
    }
}
