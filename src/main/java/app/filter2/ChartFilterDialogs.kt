/*
 * Builds the filter dialog for charts, lists and exports in code. show passes the filter type, an
 * optional account id and the chart flag as arguments, and the dialog hands them to
 * FilterViewModel as Koin parameters in that order. While started, the dialog collects
 * FilterPickerState and rebuilds all its rows on each emission: a tab bar, then the chosen tab's
 * checks. Taps only call the view model; OK calls saveFilter, and Cancel closes without saving.
 */
package app.filter2

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader
import su.fentelin.paymaster.model.filter.AccountFilterType

/** The filter of a chart, list or export: the categories, accounts and tags it takes in, through [FilterViewModel]. */
object ChartFilterDialogs {
    private const val ARG_TYPE = "filter_type"
    private const val ARG_OWNER = "owner_id"
    private const val ARG_CHART_MODE = "chart_mode"

    /** Opens on the accounts tab for a chart in [chartMode]; [accountId] narrows the categories to its nested ones. */
    fun show(type: AccountFilterType, accountId: String?, fragmentManager: FragmentManager, chartMode: Boolean = false) {
        AccountFilterDialog().apply { arguments = bundleOf(ARG_TYPE to type, ARG_OWNER to accountId, ARG_CHART_MODE to chartMode) }
            .show(fragmentManager, "account_filter")
    }

    /** The picker: a tab row, the tab's options and its rows with a check each; OK stores the filter. */
    class AccountFilterDialog : DialogFragment() {
        /**
         * The three parameters must follow the order FilterViewModel's definition destructures
         * them in. A missing owner id reads as null, and a missing chart flag reads as false.
         */
        private val viewModel: FilterViewModel by viewModel {
            val args = requireArguments()
            parametersOf(args.getSerializable(ARG_TYPE) as AccountFilterType, args.getString(ARG_OWNER), args.getBoolean(ARG_CHART_MODE))
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.collect { render(rows, it) }
                }
            }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.filtersTitle)
                .setView(ScrollView(requireContext()).apply { addView(rows) })
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.saveFilter() }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }

        /**
         * Places the views side by side in a new LinearLayout, whose default orientation is
         * horizontal.
         */
        private fun row(parent: LinearLayout, vararg views: View) =
            parent.addView(LinearLayout(requireContext()).apply { views.forEach(::addView) })

        /**
         * The button for the current choice is disabled, which marks it as chosen and keeps a tap
         * from resending the same choice.
         */
        private fun button(text: Int, chosen: Boolean, click: () -> Unit) = Button(requireContext()).apply {
            setText(text)
            isEnabled = !chosen
            setOnClickListener { click() }
        }

        private fun check(parent: LinearLayout, text: String?, checked: Boolean, group: Boolean, click: () -> Unit) =
            parent.addView(CheckBox(requireContext()).apply {
                this.text = text
                isChecked = checked
                if (group) setTypeface(null, Typeface.BOLD)
                setOnClickListener { click() }
            })

        private fun header(parent: LinearLayout, header: FilterSectionHeader) = parent.addView(TextView(requireContext()).apply {
            text = when (header) {
                is FilterSectionHeader.MemberItems -> header.member.name
                FilterSectionHeader.DeletedItems -> getString(R.string.deleted)
                // MyItems reads as "my accounts" on the accounts tab and as "categories" on the
                // categories tab.
                FilterSectionHeader.MyItems -> getString(if (viewModel.state.value.pickerType == FilterTab.ACCOUNTS) R.string.filter_my_accounts else R.string.categories)
            }
            setTypeface(null, Typeface.BOLD)
            // Tapping a header hands the whole section to selectSection.
            setOnClickListener { viewModel.selectSection(header) }
        })

        private fun render(rows: LinearLayout, state: FilterPickerState) {
            // Every state rebuilds everything, the tab row included, so switching tabs simply
            // redraws from the new pickerType.
            rows.removeAllViews()
            row(
                rows,
                button(R.string.categories, state.pickerType == FilterTab.CATEGORIES) { viewModel.selectTab(FilterTab.CATEGORIES) },
                button(R.string.accounts, state.pickerType == FilterTab.ACCOUNTS) { viewModel.selectTab(FilterTab.ACCOUNTS) },
                button(R.string.filter_tags, state.pickerType == FilterTab.TAGS) { viewModel.selectTab(FilterTab.TAGS) },
            )
            when (state.pickerType) {
                FilterTab.CATEGORIES -> {
                    row(
                        rows,
                        button(R.string.expenses, state.categoryType == CategoryType.EXPENSE) { viewModel.selectCategoryType(CategoryType.EXPENSE) },
                        button(R.string.incomes, state.categoryType == CategoryType.INCOME) { viewModel.selectCategoryType(CategoryType.INCOME) },
                    )
                    // Any categoryType other than INCOME shows the expense sections.
                    val sections = if (state.categoryType == CategoryType.INCOME) state.incomeCategories else state.expenseCategories
                    sections.forEach { (section, categories) ->
                        header(rows, section)
                        categories.forEach { entry ->
                            val category = entry.category
                            // Disabled categories are keyed by contentId followed by memberId, or
                            // by contentId alone for the user's own; for example, contentId "12"
                            // of member "m1" gives the key "12m1".
                            check(rows, category.title, category.contentId + (category.memberId ?: "") !in state.disabledCategories, false) {
                                viewModel.selectCategory(category)
                            }
                        }
                    }
                }
                FilterTab.ACCOUNTS -> {
                    // On the accounts tab, the two transfer checks come first and toggle flags in
                    // the state, not any account.
                    check(rows, getString(R.string.filter_transfers_from), state.transfersFromAccount, false) { viewModel.toggleTransferFrom() }
                    check(rows, getString(R.string.filter_transfers_to), state.transfersToAccount, false) { viewModel.toggleTransferTo() }
                    state.accounts.forEach { (section, accounts) ->
                        header(rows, section)
                        accounts.forEach { account ->
                            val group = account.itemType != SeparatorListItemType.ENTITY
                            // A group is checked only when none of its children in the same
                            // section is disabled, whatever its own id. A group with no children
                            // always shows checked.
                            val checked = if (group) accounts.none { it.parentId == account.id && it.id in state.disabledAccounts }
                            else account.id !in state.disabledAccounts
                            check(rows, account.title, checked, group) { viewModel.selectAccount(account) }
                        }
                    }
                }
                // Tags form one flat list without section headers. A group tag matches its
                // children by their parent field against its id and tests their contentId against
                // disabledTags.
                FilterTab.TAGS -> state.tags.forEach { tag ->
                    val group = tag.tagListItemType != SeparatorListItemType.ENTITY
                    val checked = if (group) state.tags.none { it.parent == tag.id && it.contentId in state.disabledTags }
                    else tag.contentId !in state.disabledTags
                    check(rows, tag.title, checked, group) { viewModel.selectTag(tag) }
                }
            }
        }
    }
}
