/*
 * Shows a checkbox list of accounts for one of two filters; the FilterType in the arguments is
 * handed to TransactionFilterViewModel as a Koin parameter. While the fragment is started, it
 * collects the view model's state and redraws every row on each emission. Taps go straight to the
 * view model, so each change is stored as it happens. OK only closes, Cancel calls saveSelection,
 * and Select all is wired after the dialog shows.
 */
package app.filter

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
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
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.chart.filter.FilterSectionHeader

/**
 * The accounts a [FilterType] takes in, each with a check: a tap on an account, group or section
 * header takes it in or leaves it out at once; Cancel puts back the choice the dialog opened on.
 */
class FilterDialog : DialogFragment() {

    enum class FilterType { OVERALL_BALANCE, NOTIFICATION }

    private val viewModel: TransactionFilterViewModel by viewModel {
        parametersOf(requireArguments().getSerializable(ARG_TYPE) as FilterType)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the fragment falls below STARTED and resumes
            // when it returns, so nothing redraws while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> render(rows, state) }
            }
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.filtersTitle)
            .setView(ScrollView(requireContext()).apply { addView(rows) })
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.saveSelection() }
            .setNeutralButton(R.string.filter_select_all, null)
            .create()
        // AlertDialog buttons dismiss the dialog after their listener runs. Replacing the neutral
        // button's listener once the dialog shows keeps the dialog open when Select all is tapped.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { viewModel.onSelectAllClicked() }
        }
        return dialog
    }

    private fun render(rows: LinearLayout, state: TransactionFilterState) {
        rows.removeAllViews()
        state.sections.forEach { (header, accounts) ->
            rows.addView(TextView(requireContext()).apply {
                text = if (header is FilterSectionHeader.MemberItems) header.member.name else getString(R.string.filter_my_accounts)
                setTypeface(null, Typeface.BOLD)
                setOnClickListener { viewModel.onSectionClicked(header) }
            })
            // The search filters rows by title, ignoring case; an account with no title shows only
            // when the search is empty.
            accounts.filter { state.searchQuery.isEmpty() || it.title.orEmpty().contains(state.searchQuery, ignoreCase = true) }
                .forEach { account ->
                    val group = account.itemType != SeparatorListItemType.ENTITY
                    rows.addView(CheckBox(requireContext()).apply {
                        text = account.title
                        if (group) setTypeface(null, Typeface.BOLD)
                        // A group is checked unless one of its children in this section is
                        // unselected, including children the search hides. A group with no
                        // children always shows checked.
                        isChecked = if (group) accounts.none { it.parentId == account.id && it.id in state.unselectedIds }
                        else account.id !in state.unselectedIds
                        setOnClickListener { viewModel.onAccountClicked(account) }
                    })
                }
        }
    }

    companion object {
        private const val ARG_TYPE = "type"

        fun show(type: FilterType, fragmentManager: FragmentManager) {
            FilterDialog().apply { arguments = bundleOf(ARG_TYPE to type) }.show(fragmentManager, "filter_dialog")
        }
    }
}
