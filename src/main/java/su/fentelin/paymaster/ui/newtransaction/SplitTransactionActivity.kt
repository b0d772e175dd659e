/*
 * Runs a chain of split screens that divide an amount. Each screen gets the account id, an amount
 * string and an optional image, and feeds them to a StockTransactionViewModel. When a valid form
 * is saved and save returns null, a new split screen starts for viewModel.getDifference() with the
 * same image. When save returns a value, the app goes back to MainActivity, and either way this
 * screen finishes.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.Observer
import app.form.BaseTransactionViewModel
import app.form.StockTransactionViewModel
import form.TransactionSummary
import app.res.ViewIds
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.res2.StringIds
import su.fentelin.paymaster.ui.main.MainActivity

class SplitTransactionActivity : NewTransactionActivity() {

    override fun createViewModel(): BaseTransactionViewModel {
        return getViewModel<StockTransactionViewModel> {
            parametersOf(
                intent.getStringExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID"),
                intent.getStringExtra("amount")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model: StockTransactionViewModel = viewModel as StockTransactionViewModel

        model.transactionLiveData.observe(this, Observer {
            it?.let {
                setTransaction(it)
            }
        })

        binding.toolbarTitle.run {
            // The title puts the model's transactionCount before the split label, for example 2
            // followed by the label.
            text = "${model.transactionCount} ${getString(StringIds.splitTitle)}"
        }
        // The image handed on by the previous split screen is attached to this one as well.
        intent.getParcelableExtra<Uri>("image")?.let {
            viewModel.attachImage(it)
        }
        binding
    }

    override fun onSaveSkipped() {
    }

    override fun onDoneClicked() {
        if (viewModel.validate()) {
            if (viewModel.save() == null) {
                val currentTransactionData =
                    viewModel.currentTransactionData().value!! as TransactionSummary
                start(
                    this,
                    intent.getStringExtra(ARG_ACCOUNT_ID),
                    viewModel.getDifference(),
                    currentTransactionData.imageUri()
                )
            } else {
                val intent = Intent(this, MainActivity::class.java).apply {
                    // If MainActivity is already in the task, CLEAR_TOP closes the screens above
                    // it, the split chain included.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
            }
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val result = super.onCreateOptionsMenu(menu)
        menu.findItem(ViewIds.extraAction).setVisible(false)
        return result
    }

    companion object {
        fun start(activity: Activity, accountId: String?, amount: String?, image: Uri?) {
            val intent = Intent(activity, SplitTransactionActivity::class.java);
            intent.putExtra("amount", amount)
            intent.putExtra("su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID", accountId)
            intent.putExtra("image", image)
            // Each split screen is started for a result under NewTransactionActivity.REQUEST_CODE.
            activity.startActivityForResult(intent, NewTransactionActivity.REQUEST_CODE)
        }
    }
}
