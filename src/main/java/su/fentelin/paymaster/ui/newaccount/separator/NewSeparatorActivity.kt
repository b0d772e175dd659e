/*
 * Picks one edit view model from the intent extras and drives it only through
 * EditViewModelContract, which covers the name field and the Done action. The lazy viewModel
 * checks the extras in a fixed order, so only the chosen delegate is ever created. Each item
 * emission is cast to the chosen model's own type and passed to its fill method. The text field is
 * set from the model only on the first emission; after that, each edit writes name and title back
 * and calls onTitleChanged. Done closes the screen only when save succeeds.
 */
package su.fentelin.paymaster.ui.newaccount.separator

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.res.LayoutIds
import app.transactions.edit.AccountSeparatorViewModel
import app.transactions.edit.BudgetEditViewModel
import app.transactions.edit.EditViewModelContract
import app.transactions.edit.FundEditViewModel
import app.transactions.edit.PeriodicTransactionViewModel
import app.transactions.edit.ProjectEditViewModel
import app.transactions.edit.TemplateEditViewModel
import app.transactions.edit.CategoryEditViewModel
import tag.Tag2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ActivityNewSeparatorBinding
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.model.transaction.TransactionTemplate

/**
 * Names a group (a separator) of a list and saves it with "Done". The extra says whose: "periodicId"
 * (scheduled transactions), "projectId", "fundId", "templateId", "id" with a "type" (goals), "tagId"
 * (tags; an id no tag has yet adds one), or "id" alone for the accounts list (none for a new group). The form is filled once, from the first
 * stored state.
 */
class NewSeparatorActivity : BaseActivity() {

    /**
     * The checks run in this order and the first match wins. For example, an intent with both
     * "periodicId" and "type" opens the scheduled-transaction model. "type" is checked only after
     * the other keys, and an intent with "id" alone, or no extra at all, falls to the account
     * separator model.
     */
    private val viewModel: EditViewModelContract by lazy {
        when {
            intent.hasExtra("periodicId") -> periodicViewModel
            intent.hasExtra("projectId") -> projectViewModel
            intent.hasExtra("fundId") -> fundViewModel
            intent.hasExtra("templateId") -> templateViewModel
            intent.hasExtra("tagId") -> tagViewModel
            intent.hasExtra("type") -> budgetViewModel
            else -> accountViewModel
        }
    }

    /**
     * Each delegate is lazy, so Koin builds it with its extras only when it is first read, and
     * only the when above reads them.
     */
    private val accountViewModel: AccountSeparatorViewModel by viewModel { parametersOf(intent.getStringExtra("id")) }
    /**
     * "type" is read as a Serializable and cast to BudgetType; a missing "id" is passed on as
     * null.
     */
    private val budgetViewModel: BudgetEditViewModel by viewModel {
        parametersOf(intent.getStringExtra("id"), intent.getSerializableExtra("type") as BudgetType?)
    }
    /**
     * A missing "periodicId" would read as 0, but this model is chosen only when that extra is
     * present.
     */
    private val periodicViewModel: PeriodicTransactionViewModel by viewModel { parametersOf(intent.getIntExtra("periodicId", 0)) }
    private val projectViewModel: ProjectEditViewModel by viewModel { parametersOf(intent.getStringExtra("projectId")) }
    private val fundViewModel: FundEditViewModel by viewModel { parametersOf(intent.getStringExtra("fundId")) }
    private val templateViewModel: TemplateEditViewModel by viewModel { parametersOf(intent.getStringExtra("templateId")) }
    private val tagViewModel: CategoryEditViewModel by viewModel { parametersOf(intent.getStringExtra("tagId")) }

    private lateinit var binding: ActivityNewSeparatorBinding

    /**
     * Keeps the fill to one time, so item emissions after the first never overwrite the text typed
     * in the field.
     */
    private var filled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_new_separator)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null

        // The casts match the model picked by the lazy val, so each model receives the item type
        // it emits. A null item still reaches the fill method.
        viewModel.item.observe(this) { item ->
            when (val model = viewModel) {
                is AccountSeparatorViewModel -> model.fillData(item as Account?)
                is BudgetEditViewModel -> model.fillBudget(item as Budget?)
                is PeriodicTransactionViewModel -> model.fillData(item as PeriodicTransaction?)
                is ProjectEditViewModel -> model.fillData(item as ProjectData?)
                is FundEditViewModel -> model.fillData(item as Fund?)
                is TemplateEditViewModel -> model.setTemplate(item as TransactionTemplate?)
                is CategoryEditViewModel -> model.setCategory(item as Tag2?)
            }
            // The name takes priority over the title when both are set; a recreated activity
            // starts with filled false and fills the field again.
            if (!filled) {
                filled = true
                binding.nameEditText.setText(viewModel.name.get() ?: viewModel.title.get())
            }
        }
        // This also fires for the text set by the first fill, so the view model gets its own value
        // back once. A null text is stored as null but passed to onTitleChanged as an empty
        // string.
        binding.nameEditText.doAfterTextChanged { text ->
            // Templates keep the name as their title.
            viewModel.name.set(text?.toString())
            viewModel.title.set(text?.toString())
            viewModel.onTitleChanged(text?.toString().orEmpty())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu comes from the new-account menu resource, which must contain the done item
        // handled below.
        menuInflater.inflate(R.menu.new_account_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Done is always consumed; a failed save leaves the screen open so the name can be
        // corrected.
        if (item.itemId == R.id.done) {
            if (viewModel.save()) finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
