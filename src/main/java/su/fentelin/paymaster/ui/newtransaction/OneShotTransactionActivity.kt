/*
 * Runs the new-transaction screen for a one-off transaction tied to the account id in the intent,
 * backed by a OneShotTransactionViewModel. It sets its own title and hides the icon and the extra
 * menu action. After a done click, it restarts PeriodicTransactionWorker once the base class has
 * begun finishing the screen.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import app.form.BaseTransactionViewModel
import form.OneShotTransactionViewModel
import app.res.ViewIds
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.res2.StringIds
import su.fentelin.paymaster.services.PeriodicTransactionWorker

open class OneShotTransactionActivity : NewTransactionActivity() {
    override fun createViewModel(): BaseTransactionViewModel {
        return getViewModel<OneShotTransactionViewModel> {
            parametersOf(intent.getStringExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbarTitle.setText(StringIds.oneShotTitle)
        binding.iconImage.visibility = View.GONE
    }

    /** A saved one-off joins the schedule: the worker runs again to book it when it falls due. */
    override fun onDoneClicked() {
        super.onDoneClicked()
        // isFinishing shows whether the base handling closed the screen; if the form stayed open,
        // the worker is left as it is.
        if (isFinishing) PeriodicTransactionWorker.restart(applicationContext)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        menu.findItem(ViewIds.extraAction).isVisible = false
        return result
    }

    companion object {
        fun start(context: Context, accountId: String?) {
            val intent = Intent(context, OneShotTransactionActivity::class.java)
            intent.putExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID", accountId)
            context.startActivity(intent)
        }
    }
}
