/*
 * Hosts the screen for editing transaction dividers, with its layout data-bound to a
 * DividerViewModel supplied by Koin. Other screens open it with start. onCreate inflates the
 * binding, sets up the toolbar and insets, and attaches the ViewModel. The toolbar's up button and
 * the system back action both go through onBackPressed, which tells the ViewModel about it.
 */
package su.fentelin.paymaster.ui.transactions.divider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import app.res.LayoutIds
import insets.applySystemWindowInsets
import dividers.DividerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.ActivityEditTransactionsDividersBinding

class EditTransactionDividerActivity : ServiceBoundActivity() {

    private val viewModel: DividerViewModel by viewModel()

    private lateinit var binding: ActivityEditTransactionsDividersBinding

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EditTransactionDividerActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first, and only then is the ViewModel notified.
        super.onBackPressed()
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned here, before the toolbar and ViewModel lines below read it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_edit_transactions_dividers)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = null
        }
        binding.setViewModel(this@EditTransactionDividerActivity.viewModel)
        binding.contentLayout.applySystemWindowInsets(top = true, bottom = true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sending the home item through onBackPressed means the ViewModel is notified the same way
        // as for the system back action.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
