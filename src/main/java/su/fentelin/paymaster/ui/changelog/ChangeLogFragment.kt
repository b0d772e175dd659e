/*
 * Hosts the change-log list on the base recycler fragment. Text typed in the search box goes to
 * the view model, and the view model's item list is pushed into the adapter. A divider tap in the
 * adapter goes back to the view model's toggle.
 */
package su.fentelin.paymaster.ui.changelog

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.view.viewBinding
import base.BaseRecyclerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentChangelogBinding
import su.fentelin.paymaster.model.ChangeLogItem

/** The change-log section ("What's new"): the logged edits and deletions, with a search. */
class ChangeLogFragment : BaseRecyclerFragment<ChangeLogItem, ChangeLogAdapter>(LayoutIds.fragmentChangelog) {

    private val binding by viewBinding(FragmentChangelogBinding::bind)
    private val viewModel by viewModel<ChangeLogViewModel>()

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override fun createAdapter() = ChangeLogAdapter(viewModel::toggle)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every edit re-runs the search; a null Editable is passed on as null.
        binding.editText.doAfterTextChanged { viewModel.search(it?.toString()) }
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. Each
        // emission replaces the whole list.
        viewModel.items.observe(viewLifecycleOwner) { adapter.submit(it) }
    }
}
