/*
 * Hosts a screen where the user picks categories for an entry or, for transfers, an account, and
 * forwards each choice to WordCategoryViewModel. The host passes a title and transaction type
 * through arguments, which onViewCreated hands to the view model before any observer is
 * registered. The screen has a category RecyclerView, an expense/income tab switch and a Compose
 * account list. LiveData observers push view-model changes back into these views. onCreateView
 * must run first because every other method uses the binding it creates, and saving or leaving
 * goes through either the options menu or the two floating buttons.
 */
package su.fentelin.paymaster.ui.messages.categories.addedit

import base.BaseFragment
import app.ui.fab.FabScroller
import app.wordcategory.WordCategoryViewModel
import app.categories.CategoryAdapter2 as CategoriesAdapter
import app.categories.CategoryViewModel
import app.res.EventObserver
import app.res.MenuIds
import events.Event
import app.res.ViewIds
import app.res.viewBinding
import app.res2.DrawableIds
import app.resources2.StyleIds
import app.navigation.Destinations
import account.edit.AccountEditViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentAddEditWordCategoryBinding
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab
import swipe.DividerDecoration
import ui.theme.AppTheme

/**
 * Implements the category adapter's callback, so taps in the list are routed into the view model.
 */
class AddEditWordCategoryFragment : BaseFragment(), CategoriesAdapter.CategoryCallback {
    private val viewModel: WordCategoryViewModel by viewModel()

    private var categoriesAdapter: CategoriesAdapter by viewBinding()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewDataBinding: FragmentAddEditWordCategoryBinding

    private fun setupAccounts() {
        // A new adapter is built each time the view is set up and is attached to the list further
        // down.
        categoriesAdapter = CategoriesAdapter(requireContext(), this, false)

        val layoutManager = LinearLayoutManager(requireContext())
        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.addItemDecoration(DividerDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // The tab whose id matches firstTab maps to EXPENSES and any other tab maps to INCOMES.
        // Writing the LiveData also fires the transactionType observer below, which selects the
        // matching tab.
        viewDataBinding.segmentedGroup.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, checkedId: Int) {
                viewModel.transactionType().value = if (checkedId == viewDataBinding.firstTab.id) {
                    TransactionType.EXPENSES
                } else {
                    TransactionType.INCOMES
                }
            }
        })

        viewDataBinding.recyclerView.adapter = categoriesAdapter

        val composeView: ComposeView = viewDataBinding.composeView
        // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            // Both states are read inside the composition, so a new account list or a new
            // selection recomposes AccountsContent.
            val accountsState =
                viewModel.accountsFlow(this@AddEditWordCategoryFragment.requireContext()).collectAsStateWithLifecycle()
            val selectedAccountState = viewModel.selectedAccount().observeAsState()
            AppTheme {
                AccountsContent(
                    fragment = this@AddEditWordCategoryFragment,
                    onSelectAccount = { acc ->
                        if (acc.isEmpty) {
                            composeView.context.startActivity(Destinations.newAccountSpec(AccountEditViewModel.AccountMode.Add).createIntent(composeView.context))
                        } else {
                            viewModel.selectAccount(acc.selection.account!!)
                        }
                    },
                    onEditingChanged = {
                        if (it) {
                            viewDataBinding.entityNavBinding.fabFirst.hide()
                            viewDataBinding.entityNavBinding.fabSecond.hide()
                        } else {
                            viewDataBinding.entityNavBinding.fabFirst.show()
                            viewDataBinding.entityNavBinding.fabSecond.show()
                        }
                    },
                    onSeparatorClick = viewModel::onSeparatorClick,
                    onSeparatorLongClick = viewModel::onSeparatorLongClick,
                    accountsState = accountsState,
                    selectedAccount = selectedAccountState,
                )
            }
        }

        // Each emission resubmits the whole category list to the adapter.
        viewModel.categories().observe(viewLifecycleOwner) { items ->
            submitCategories(items)
        }

        viewModel.transactionType().observe(viewLifecycleOwner) {
            applyTransactionType(it)
        }
    }

    /**
     * EXPENSES selects tab 0 and INCOMES selects tab 1. TRANSFER or null leaves the tabs as they
     * are. A null type still hides the Compose view and shows the list, because null is not
     * TRANSFER.
     */
    private fun applyTransactionType(type: TransactionType?) {
        when (type) {
            TransactionType.EXPENSES -> viewDataBinding.segmentedGroup.selectTab(0)
            TransactionType.INCOMES -> viewDataBinding.segmentedGroup.selectTab(1)
            else -> {}
        }

        // Transfers show the account picker instead of the category list
        viewDataBinding.composeView.isVisible = type == TransactionType.TRANSFER
        viewDataBinding.recyclerView.isVisible = type != TransactionType.TRANSFER

        // Only for transfers: swaps the icon, label and hint and hides the tabs. It also retitles
        // the toolbar, which needs the host to be AddEditWordCategoryActivity or the cast throws.
        if (type == TransactionType.TRANSFER) {
            viewDataBinding.imageView.setImageResource(DrawableIds.transfer)
            viewDataBinding.textView.setText(StyleIds.transferLabel)
            viewDataBinding.editText.hint = getString(StyleIds.transferTitle)
            viewDataBinding.segmentedGroup.isVisible = false
            (requireActivity() as AddEditWordCategoryActivity).findViewById<TextView>(ViewIds.toolbarTitle)
                .setText(StyleIds.transferTitle)
        }
    }

    private fun submitCategories(items: List<Category>?) {
        categoriesAdapter.submitItems(items!!, null)
    }

    private fun setupTitle() {
        // Lowercases the whole string and then uppercases its first character in the default
        // locale, so "CATEGORY" becomes "Category".
        val entityTitle = getString(StyleIds.categoryTitle).lowercase().replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        viewDataBinding.editText.hint = entityTitle

        // A true event focuses the name field, and a false one moves focus to the root so it
        // leaves the field.
        viewModel.focusEvents().observe(viewLifecycleOwner) {
            focusField(it)
        }
    }

    private fun focusField(enable: Boolean) {
        if (enable) {
            viewDataBinding.editText.requestFocus()
        } else {
            viewDataBinding.root.requestFocus()
        }
    }

    private fun observeBackEvents() {
        // Both the second floating button and anything else that posts to navigateBackEvents end
        // up here.
        viewModel.navigateBackEvents().observe(viewLifecycleOwner, EventObserver {
            navigateBack()
        })
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    /**
     * The adapter's primary action clears the view model's items.
     */
    override fun onPrimaryAction() {
        viewModel.onItemsCleared()
    }

    override fun onAddCategory() = Unit

    override fun onRefresh() = Unit

    override fun onImport() {
        TODO("Not yet implemented")
    }

    override fun onEdit(category: CategoryViewModel?) {
        viewModel.onEdit(category)
    }

    override fun onDelete(category: CategoryViewModel?) {
        TODO("Not yet implemented")
    }

    override fun isSelectable(category: CategoryViewModel?): Boolean {
        return viewModel.isSelectable(category)
    }

    override fun onSelect(category: CategoryViewModel?) {
        viewModel.onSelect(category)
    }

    override fun onToggle(categoryViewModel: CategoryViewModel?) {
        // Returns without action if the wrapper, its category holder or the held category is null.
        // The adapter is given no finer change notice, so every row is redrawn.
        val category = categoryViewModel?.category?.get() ?: return
        viewModel.toggleCategory(category)
        categoriesAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the two menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.addEditCategory, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here (false), because the fragment framework attaches it.
        // Binding the view model and view lifecycle lets layout expressions track LiveData.
        viewDataBinding = FragmentAddEditWordCategoryBinding.inflate(inflater, container, false)
        viewDataBinding.setViewModel(viewModel)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles Up and save, then still returns whatever the superclass returns.
        when (item.itemId) {
            android.R.id.home -> requireActivity().onBackPressed()
            ViewIds.actionSave -> saveCategory()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveCategory() {
        // When save reports false, focus moves back to the name field.
        if (!viewModel.save()) {
            viewDataBinding.editText.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones newInstance writes. With no arguments, requireArguments
        // throws. With no "type", the cast to the non-null TransactionType fails.
        val headerTitle = requireArguments().getString("title")
        val transactionType = requireArguments().getSerializable("type") as TransactionType
        // Runs before setupTitle and setupAccounts register their observers, so their first values
        // already reflect this title and type.
        viewModel.setup(headerTitle, transactionType)

        setupTitle()
        setupAccounts()
        observeBackEvents()

        // Both buttons react to scrolling of the same list.
        FabScroller.attach(viewDataBinding.recyclerView, viewDataBinding.entityNavBinding.fabFirst)
        FabScroller.attach(viewDataBinding.recyclerView, viewDataBinding.entityNavBinding.fabSecond)

        // Here the first button saves and the second goes back: their art follows.
        viewDataBinding.entityNavBinding.fabFirst.setImageResource(su.fentelin.paymaster.R.drawable.selected_icon)
        viewDataBinding.entityNavBinding.fabSecond.setImageResource(su.fentelin.paymaster.R.drawable.ic_action_cancel)
        viewDataBinding.entityNavBinding.fabFirst.setOnClickListener {
            viewModel.save()
        }
        viewDataBinding.entityNavBinding.fabSecond.setOnClickListener {
            // Posts a fresh Event, which observeBackEvents turns into navigateBack.
            viewModel.navigateBackEvents().value = Event(Unit)
        }
        // Gives the navigation layout's own bindings access to the view model.
        viewDataBinding.entityNavBinding.setViewModel(viewModel)
    }

    companion object {
        /**
         * Stores the title and type under the keys onViewCreated reads; the title may be null.
         */
        fun newInstance(
            headerTitle: String?,
            type: TransactionType
        ): AddEditWordCategoryFragment {
            val fragment = AddEditWordCategoryFragment()
            val args = Bundle()
            args.putString("title", headerTitle)
            args.putSerializable("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
