package su.fentelin.paymaster.ui.newaccount.separator

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.res.LayoutIds
import app.transactions.edit.AccountSeparatorViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ActivityNewSeparatorBinding
import su.fentelin.paymaster.model.Account

/**
 * Names a group (a separator) of the accounts list and saves it with "Done": the one whose id comes
 * under "id", or a new one without it. The form is filled once, from the first stored state.
 */
class NewSeparatorActivity : BaseActivity() {

    private val viewModel: AccountSeparatorViewModel by viewModel { parametersOf(intent.getStringExtra("id")) }

    private lateinit var binding: ActivityNewSeparatorBinding

    private var filled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_new_separator)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null

        viewModel.item.observe(this) { item ->
            viewModel.fillData(item as Account?)
            if (!filled) {
                filled = true
                binding.nameEditText.setText(viewModel.name.get())
            }
        }
        binding.nameEditText.doAfterTextChanged { text ->
            viewModel.name.set(text?.toString())
            viewModel.onTitleChanged(text?.toString().orEmpty())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.new_account_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            if (viewModel.save()) finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
