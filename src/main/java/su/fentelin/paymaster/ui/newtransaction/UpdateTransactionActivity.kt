package su.fentelin.paymaster.ui.newtransaction

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.form.BaseTransactionViewModel
import app.form.SmsTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.ui.main.MainActivity

/**
 * Edits a stored transaction; saving replaces it and its effect on the balances. Opened with
 * goToMain (from a notification or a service), it returns to the main screen once saved.
 * Those starters open it for a recognised transaction still pending whose data is incomplete:
 * its form is then the SMS form, which stores it with what was filled in (booked on the user's own account).
 */
class UpdateTransactionActivity : NewTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        if (intent.getBooleanExtra("goToMain", false)) {
            return getViewModel<SmsTransactionViewModel> {
                parametersOf(intent.getStringExtra(ARG_ACCOUNT_ID), intent.getStringExtra("id"))
            }
        }
        return getViewModel<BaseTransactionViewModel> {
            parametersOf(intent.getStringExtra(ARG_ACCOUNT_ID), intent.getStringExtra("id"), false, null)
        }
    }

    override fun onDoneClicked() {
        val toMain = isReady && intent.getBooleanExtra("goToMain", false)
        val form = viewModel
        if (form is SmsTransactionViewModel) {
            // The SMS form closes the screen itself once saved: its close command is on its way.
            if (isReady) form.saveChanges(application)
            suspendInteraction()
        } else {
            super.onDoneClicked()
        }
        // Saved: the screen is closing.
        if (toMain && (isFinishing || form.commands.value == BaseTransactionViewModel.Command.CLOSE)) {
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
