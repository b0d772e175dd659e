/*
 * Shows the projects list in a recycler view and turns the view model's list and one-shot events
 * into screen changes. onCreateView inflates the binding and hooks up the view model and the view
 * lifecycle. onViewCreated then sets up the list, subscribes to events and items, and binds the
 * view model to the lifecycle last. The adapter's callback sends each user action (move, open,
 * edit, remove, separator toggle, add) to the view model, which answers through the router or
 * through events observed here. The chart menu item and a project tap both read the view model's
 * current period and do nothing while it is unset.
 */
package ui.projects

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.category.DialogUtils
import swipe.DividerDecoration
import app.navigation.TitledScreen
import app.res.EventObserver
import app.res.MenuIds
import app.res.ViewIds
import app.res.viewBinding
import app.res2.DrawableIds
import app.res2.StringIds
import app.subscription.SubscriptionScreen
import app.ui.faq.HelpArticle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentProjectsBinding
import su.fentelin.paymaster.model.project.ProjectDetailed
import base.BaseRecyclerFragment
import su.fentelin.paymaster.ui.projects.charts.ProjectBarChartActivity
import su.fentelin.paymaster.ui.transactions.detail.category.CategoryTransactionsActivity

class ProjectsFragment : BaseRecyclerFragment<ProjectDetailed, ProjectsAdapter>(), TitledScreen {
    private val viewModel: ProjectsViewModel by viewModel()
    /**
     * Assigned in onCreateView, so recyclerView and the remove callback, which both read it, only
     * work after that has run.
     */
    private var binding: FragmentProjectsBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the chart item never appears.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.projectsChart) {
            // With no period published yet this returns false without consulting the superclass,
            // so the tap counts as unhandled.
            val period = viewModel.periodLiveData.value ?: return false
            startActivity(
                ProjectBarChartActivity.createIntent(
                    requireContext(),
                    period.startTime,
                    period.endTime,
                    period.period
                )
            )
        }
        // Also reached after the chart opens, so the superclass decides the return value for the
        // chart item as well.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.projects, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProjectsBinding.inflate(inflater, container, false)
        // The layout can bind its expressions to the view model, and the lifecycle owner lets
        // LiveData used in the layout update while the view is alive.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        observeViewModel()
        // Runs after every observer above is registered.
        viewModel.bindLifecycle(viewLifecycleOwner)
    }

    private fun setupList() {
        recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext(),
                ContextCompat.getDrawable(requireContext(), DrawableIds.listDivider)
            )
        )
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed;
        // each emitted state's flag switches the adapter's selection mode.
        viewModel.listStateFlow().onEach {
            adapter.isSelectionMode = it.state
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each value leads to addProject, which opens either the new-project screen or the premium
        // offer once the limit is reached.
        viewModel.addRequested.observe(viewLifecycleOwner) { onAddPressed(it as Boolean) }
    }

    private fun onAddPressed(pressed: Boolean) {
        viewModel.addProject()
    }

    private fun observeViewModel() {
        viewModel.openTransactionsEvent().observe(viewLifecycleOwner, EventObserver { openCategoryTransactions(it) })
        viewModel.navigateEvent().observe(viewLifecycleOwner, EventObserver<Unit> { })
        viewModel.subscriptionEvent().observe(viewLifecycleOwner, EventObserver { openSubscription() })
        viewModel.infoDialogEvent().observe(viewLifecycleOwner, EventObserver { showProjectsInfoDialog() })
        // The list ends with the null entry the view model appends, so the adapter receives
        // nullable items.
        viewModel.projectItems().observe(viewLifecycleOwner) {
            submitList(it)
        }
    }

    private fun showProjectsInfoDialog() {
        // Confirming the dialog runs onInfoConfirmed, which opens the projects help article.
        DialogUtils.showMessageResourceWithListener(requireContext(), StringIds.projectsInfoMessage, ::onInfoConfirmed)
    }

    private fun onInfoConfirmed(dialog: DialogInterface, which: Int) {
        openUrl(HelpArticle.PROJECTS)
    }

    private fun openSubscription() {
        SubscriptionScreen.open(requireActivity(), "projects_fragment")
    }

    private fun openUrl(article: HelpArticle) {
        // ACTION_VIEW with the article's link hands the address to whatever app handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.link)))
    }

    private fun openCategoryTransactions(detailed: ProjectDetailed) {
        // A project tap is ignored until a period is available.
        val period = viewModel.periodLiveData.value ?: return

        CategoryTransactionsActivity.start(
            requireActivity(),
            detailed,
            period.startTime,
            period.endTime,
            period.period
        )
    }

    private fun submitList(it: List<ProjectDetailed?>) {
        adapter.setItems(it)
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val titleRes: Int
        get() = StringIds.projectsTitle

    /**
     * Tells the base class the rows can be dragged.
     */
    override val draggable = true

    /** The moved project goes before the one now after it (the repository's "before"). */
    override fun onItemMoved(from: Int, to: Int) {
        // Reads the rows after the move, with `to` as the moved row's new index; rows whose data
        // is not a ProjectDetailed become null. Example: rows [A, C, B, D, null] after B moved to
        // index 2 give B as moved, D (index 3) as the second argument and C (index 1) as the
        // third. getOrNull yields null past either end.
        val rows = adapter.items.map { it.data as? ProjectDetailed }
        // When the row at `to` is not a project, no move is reported.
        rows[to]?.let { adapter.projectCallback.onProjectMoved(it, rows.getOrNull(to + 1), rows.getOrNull(to - 1)) }
    }

    override fun createAdapter(): ProjectsAdapter {
        return ProjectsAdapter(
            requireContext(),
            object : ProjectsAdapter.ProjectCallback {
                override fun onProjectMoved(
                    moved: ProjectDetailed,
                    from: ProjectDetailed?,
                    to: ProjectDetailed?
                ) {
                    viewModel.moveProject(moved, from, to)
                }

                override fun onDetailsOpened(category: ProjectDetailed) {
                    viewModel.openProject(category)
                }

                override fun onDetailsLaunched(category: ProjectDetailed) {
                    viewModel.editProject(category)
                }

                override fun remove(category: ProjectDetailed) {
                    viewModel.removeProject(category)
                    // Shown straight after the removal is handed to the view model.
                    binding.temporaryFabView.show()
                }

                override fun isProjectRemovable(category: ProjectDetailed): Boolean {
                    // Returns the view model's result, which is always true once the separators
                    // have been expanded or toggled.
                    return viewModel.toggleAllSeparators(category)
                }

                override fun onAddClicked() {
                    // Depending on a stored flag, this either shows the info dialog once or raises
                    // the subscription event.
                    viewModel.showPremiumOffer()
                }

                override fun onCreateClicked() {
                    viewModel.addProject()
                }

                override fun onArchiveClicked(category: ProjectDetailed) {
                    viewModel.toggleSeparator(category)
                }

                override fun onProjectClicked(projectDetailed: ProjectDetailed) {
                    // Raises the event observed in observeViewModel, which ends in
                    // openCategoryTransactions.
                    viewModel.openTransactions(projectDetailed)
                }

            }
        )
    }
}
