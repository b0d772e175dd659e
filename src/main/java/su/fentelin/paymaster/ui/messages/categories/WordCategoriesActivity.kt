/*
 * Shows the stored word-to-category rules whose transaction type matches the selected tab, and
 * starts AddEditWordCategoryActivity for a rule or for a new one. The type field is the shared
 * state: a tab change sets it and refilters the current rules value, and each new rules emission
 * is filtered by it too. open passes the rule's title together with the current type, so a new
 * rule takes the kind of the tab on screen.
 */
package su.fentelin.paymaster.ui.messages.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wordcategory.WordCategory
import app.wordcategory.WordCategoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.databinding.FragmentWordCategoriesBinding
import su.fentelin.paymaster.databinding.ListItemWordCategoriesLinkBinding
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.ui.messages.categories.addedit.AddEditWordCategoryActivity
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab

/**
 * The word→category rules of one kind (the tabs: incomes, expenses, transfers): a message titled
 * with the word goes to the rule's category, or for transfers its account. A row opens its rule in
 * the editor, the add button a new rule of the kind shown.
 */
class WordCategoriesActivity : ServiceBoundActivity() {

    private val viewModel: WordCategoryViewModel by viewModel()
    private val adapter = RulesAdapter()
    /**
     * Starts as INCOMES, so incomes are listed until a tab event arrives. As a plain field it
     * returns to INCOMES when the activity is recreated.
     */
    private var type = TransactionType.INCOMES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.settings_categories_identifiers)
        val binding = FragmentWordCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.tabGroup.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, checkedId: Int) {
                // firstTab selects incomes, secondTab expenses, and any other tab transfers.
                type = when (tab) {
                    binding.firstTab -> TransactionType.INCOMES
                    binding.secondTab -> TransactionType.EXPENSES
                    else -> TransactionType.TRANSFER
                }
                // The current value is read directly because the observer fires only on new data.
                // Before the first load that value is null, and the list is emptied.
                show(viewModel.rules.value)
            }
        })
        viewModel.rules.observe(this) { show(it) }
        binding.fabList.setOnClickListener { open(null) }
    }

    private fun show(rules: List<WordCategory>?) {
        // Example: with stored rules of types INCOMES, EXPENSES and INCOMES while the second tab
        // is selected, the list shows one row. A null list counts as empty.
        adapter.rules = rules.orEmpty().filter { it.recognizedPurpose.transactionType == type }
        adapter.notifyDataSetChanged()
    }

    private fun open(title: String?) = startActivity(AddEditWordCategoryActivity.createIntent(this, title, type))

    private inner class RulesAdapter : RecyclerView.Adapter<RulesAdapter.Holder>() {
        var rules: List<WordCategory> = emptyList()

        inner class Holder(val binding: ListItemWordCategoriesLinkBinding) : RecyclerView.ViewHolder(binding.getRoot())

        override fun getItemCount() = rules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemWordCategoriesLinkBinding.inflate(layoutInflater, parent, false))

        // The click listener is set on every bind, so a recycled row opens the rule it currently
        // shows, passing that rule's recognized title with the current tab type.
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val rule = rules[position]
            holder.binding.setHandler(rule)
            holder.binding.executePendingBindings()
            holder.binding.getRoot().setOnClickListener { open(rule.recognizedPurpose.recognizedTitle) }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, WordCategoriesActivity::class.java)
    }
}
