/*
 * Shows one category's or one project's transactions between two times, with a search box and an
 * add action. The companion's two starters put either a project or a category id and category into
 * the intent along with the bounds. onCreate reads the project first and falls back to the
 * category, tells CategoryViewModel which to show, sets the interval, and then draws the list with
 * Compose from the view model's transactions. The same branch picks the menu section the layout is
 * bound to.
 */
package su.fentelin.paymaster.ui.transactions.detail.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.model.MenuSection
import app.res.LayoutIds
import categories.CategoryViewModel
import charts.CategoryLabel
import currency.CurrencyFormatter
import insets.applySystemWindowInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.CategoryTransactionsActivityBinding
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.project.ProjectDetailed
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity

/**
 * The transactions of one category (from the categories chart) or of one project (from the
 * projects list) in a period, with the category's or project's row above them.
 */
class CategoryTransactionsActivity : ServiceBoundActivity() {

    private val viewModel: CategoryViewModel by viewModel()

    private lateinit var binding: CategoryTransactionsActivityBinding

    companion object {
        private const val ARG_PROJECT = "project"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CATEGORY = "category"
        private const val ARG_START = "startTime"
        private const val ARG_END = "endTime"

        /** Opens the project's transactions in the period (its bounds; the period bar can step it). */
        fun start(activity: Activity, project: ProjectDetailed, startTime: Long, endTime: Long, period: Period) {
            // Only the project and the bounds go into the intent; no category extras are set, so
            // onCreate takes the project branch.
            activity.startActivity(
                Intent(activity, CategoryTransactionsActivity::class.java)
                    .putExtra(ARG_PROJECT, project)
                    .putExtra(ARG_START, startTime)
                    .putExtra(ARG_END, endTime)
            )
        }

        /**
         * Opens the transactions of the category (its content id) in the period. The chart's
         * filters are not applied to the list.
         */
        fun launch(
            activity: Activity,
            categoryId: String,
            startTime: Long,
            endTime: Long,
            period: Period,
            costCategory: CategoryLabel,
            filters: List<Parcelable>,
        ) {
            // The whole Category goes along with its id; ARG_PROJECT stays unset, which sends
            // onCreate down the category branch.
            activity.startActivity(
                Intent(activity, CategoryTransactionsActivity::class.java)
                    .putExtra(ARG_CATEGORY_ID, categoryId)
                    .putExtra(ARG_CATEGORY, costCategory.category)
                    .putExtra(ARG_START, startTime)
                    .putExtra(ARG_END, endTime)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.category_transactions_activity)
        // A lifecycle owner lets the layout's LiveData expressions update while the activity is
        // active.
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // The title is shown in titleText in the layout, not in the action bar.
            it.title = null
        }
        binding.contentLayout.applySystemWindowInsets(top = true, bottom = true)

        @Suppress("DEPRECATION")
        val project = intent.getParcelableExtra<ProjectDetailed>(ARG_PROJECT)
        @Suppress("DEPRECATION")
        val category = intent.getParcelableExtra<Category>(ARG_CATEGORY)
        // A project extra wins even when category extras are present as well.
        if (project != null) {
            viewModel.showProject(project)
            binding.titleText.text = project.project.projectData.title
            binding.setTransactionViewModel(MenuSection.PROJECTS)
        } else {
            // With neither extra, the id falls back to an empty string and category is null, so
            // the title text is empty.
            viewModel.showCategory(intent.getStringExtra(ARG_CATEGORY_ID) ?: "", category)
            binding.titleText.text = category?.title
            binding.setTransactionViewModel(MenuSection.CATEGORIES)
        }
        binding.setCategoryViewModel(viewModel)
        // Missing bounds default to 0 and Long.MAX_VALUE, the widest range a non-negative time can
        // take.
        viewModel.setCustomInterval(intent.getLongExtra(ARG_START, 0), intent.getLongExtra(ARG_END, Long.MAX_VALUE))

        // Each edit sends the whole query again; a null Editable is searched as an empty string.
        binding.searchInput.doAfterTextChanged { viewModel.search(it?.toString() ?: "") }
        // category?.id is null for a project, so the new transaction then gets no category id.
        viewModel.addClicks.observe(this) { NewTransactionActivity.start(this, null, null, category?.id) }

        binding.composeContainer.setContent {
            // Before the first value arrives transactions is null, and orEmpty below draws an
            // empty list; each new value recomposes it.
            val transactions by viewModel.transactions.observeAsState()
            LazyColumn {
                items(transactions.orEmpty()) { transaction ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        // Missing text fields show as empty strings rather than the word null.
                        Text(transaction.category?.title ?: "")
                        Text(transaction.comment ?: "")
                        // The code is the transaction currency's quote code, or null when any link
                        // in that chain is missing.
                        Text(CurrencyFormatter.format(transaction.bigDecimalAmount, transaction.currencyData?.transactionCurrency?.quoteCode))
                        Text(transaction.strDate ?: "")
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up acts as Back, and the super call's result is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
