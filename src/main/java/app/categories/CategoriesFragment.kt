/*
 * Runs the categories screen: a draggable list with sticky headers, a search bar, income and
 * expense tabs, and floating buttons. User actions go to CategoryViewModel from several places:
 * the adapter's callback object, the search watcher, the tab listener and the button clicks. The
 * view model's state flow is collected for the view's lifetime, and renderState pushes each state
 * into the adapter and the data binding and performs one-shot navigation. The binding is inflated
 * in onCreateView, and it has to exist before recyclerView, the decorations or any listener read
 * it.
 */
package app.categories

import base.BaseRecyclerFragment
import app.ui.fab.FabScroller
import logging.Logger
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import core.CategoryNav
import app.res.viewBinding
import app.res2.StringIds
import app.ui.common.setupClearButtonIfPresent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.res.LayoutIds
import app.res.SettingsStore
import org.koin.android.ext.android.inject
import app.res.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.util.databinding.FragmentCategoriesBinding
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab

class CategoriesFragment : BaseRecyclerFragment<CategoryItem, CategoryAdapter>() {

    private val viewModel: CategoryViewModel by viewModel()
    private val preferences: SettingsStore by inject()
    private val bindingDelegate = viewBinding<FragmentCategoriesBinding>()

    /**
     * Set in onCreateView, and every other member that reads binding depends on that assignment
     * having happened first.
     */
    private var binding by bindingDelegate

    /**
     * Passed to the adapter in createAdapter and also called directly by this fragment on drags
     * and add-button clicks; each method only forwards to the view model or the activity.
     */
    private val adapterListener = object : CategoryAdapter.CategoriesCallback {

        override fun onCategorySelect(category: CategoryItem) {
            viewModel.onCategoryClick(category)
        }

        override fun onCategoryExpand(item: CategoryViewModel) {
            // The chevron opens or closes the row's subcategories; rows without a category do nothing.
            viewModel.toggleChildren(item.category.get() ?: return)
        }

        override fun onFooterAction() {
            viewModel.clearSelection()
        }

        fun openCategoryReadOnly(item: CategoryItem) {
            // Rows without a category return here without navigating; the false flag matches the
            // add flow, and only the edit flow in renderState passes true.
            val (type, id) = item.category?.let { it.type to it.id } ?: return
            (requireActivity() as CategoryNav).navigateToCategory(type, id, false)
        }

        override fun onCategoryEdit(category: CategoryViewModel) {
            // The !! throws if the row's category is unset, and the same holds for the delete call
            // below.
            viewModel.editCategory(category.category.get()!!)
        }

        override fun onCategoryRebase(category: CategoryViewModel) {
            viewModel.deleteCategory(category.category.get()!!)
        }

        fun onItemMoved(item: CategoryItem, left: CategoryItem?, right: CategoryItem?) {
            // Only the left neighbour is used, and it is null when the item is dropped at the top
            // of the list; the right neighbour is ignored.
            viewModel.moveCategory(item.category ?: return, left?.category)
        }

        fun onCategorySelectionChanged(category: CategoryItem) {
            if (category.selected) {
                viewModel.selectCategory(category)
            } else {
                viewModel.deselectCategory(category)
            }
        }

        override fun onCategoryUndo(category: CategoryItem) {
            viewModel.restoreCategory(category.category!!)
        }

        // The cast throws for anything other than a CategoryItem, and a row with no category
        // returns before the undo button is shown.
        override fun remove(item: Any?) {
            viewModel.removeCategory((item as CategoryItem).category ?: return)
            binding.undoFab.show()
        }

        fun onAddClick() {
            viewModel.addCategory()
        }

        override fun onHeaderToggle() {
            viewModel.toggleDeleted()
        }
    }

    override val draggable = true

    /**
     * Reads the rows around the target position, so a drop at to = 0 gives left =
     * rows.getOrNull(-1) = null and right = rows[1]; the !! throws if the dropped row has no data.
     */
    override fun onItemMoved(from: Int, to: Int) {
        val rows = adapter.items.map { it.data as CategoryItem? }
        adapterListener.onItemMoved(rows[to]!!, rows.getOrNull(to - 1), rows.getOrNull(to + 1))
    }

    private fun renderState(state: CategoriesViewState) {
        // Each one-shot flag is cleared in the view model before navigating, so a later emission
        // of the same state does not open the editor again.
        if (state.onAddClick) {
            viewModel.resetAddFlow()
            (requireActivity() as CategoryNav).navigateToCategory(state.type, null, false)
        }
        state.onEditClick?.let {
            viewModel.resetEditFlow()
            (requireActivity() as CategoryNav).navigateToCategory(it.type, it.id, true)
        }
        Logger.log("categories: ${state.categories.size}")
        adapter.submitList(state.categories)
        binding.state = state
        // Applies the bound state immediately instead of waiting for the next frame, so the views
        // match the list just submitted.
        binding.executePendingBindings()
        // The map's size decides visibility, so one selected entry shows the button whatever its
        // Boolean value is.
        if (state.selectedCategories.isEmpty()) {
            binding.emptyFab.hide()
        } else {
            binding.emptyFab.show()
        }
    }

    private fun emptyAction() {}

    /**
     * Used as the sticky-header click handler: position indexes adapter.items, rows with no data
     * are ignored, and a row with a member selects that member.
     */
    private fun onItemClick(view: View, position: Int, id: Long) {
        val item = adapter.items[position].data as CategoryItem? ?: return

        item.member?.let { viewModel.selectMember(it) }
    }

    override fun createAdapter(): CategoryAdapter = CategoryAdapter(requireContext(), adapterListener)

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_categories, container, false)
        // Must run after binding is assigned, since recyclerView reads the recycler view from
        // the binding.
        FabScroller.attach(recyclerView, binding.fab)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(StringIds.categoriesTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.setupClearButtonIfPresent(
            onCleared = ::emptyAction
        )

        // The touch listener below is given this same decoration, so header taps are resolved
        // against the headers it draws.
        val headerItemDecoration = StickyRecyclerHeadersDecoration(adapter)

        binding.recyclerView.addItemDecoration(headerItemDecoration)

        val itemClickListener = StickyRecyclerHeadersTouchListener(binding.recyclerView, headerItemDecoration)

        itemClickListener.setOnHeaderClickListener(::onItemClick)

        binding.recyclerView.addOnItemTouchListener(itemClickListener)

        binding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                viewModel.setSearchQuery(p0?.toString())
                // With the add-button setting on, the add button is hidden while the search query is non-empty
                // and shown again when it is cleared.
                if (preferences.isAddButtonShown) {
                    if (p0.isNullOrEmpty()) {
                        binding.fab.show()
                    } else {
                        binding.fab.hide()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

        })

        // The decoration caches header views, and this clears that cache on full data changes so
        // that stale headers are not drawn; range notifications do not trigger it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headerItemDecoration.invalidateHeaders()
            }
        })


        // Collecting on the view lifecycle stops renderState once the view is destroyed, so
        // binding is not used after that point.
        viewModel.state.onEach(::renderState).launchIn(viewLifecycleOwner.lifecycleScope)
        binding.viewModel = viewModel
        binding.fab.setOnClickListener { adapterListener.onAddClick() }

        binding.segmentedGroup.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, position: Int) {
                // Only the position equal to ViewIds.incomeTab selects income, and any other tab
                // position selects expense.
                if (position == ViewIds.incomeTab) {
                    viewModel.setType(CategoryType.INCOME)
                } else {
                    viewModel.setType(CategoryType.EXPENSE)
                }
            }
        })
    }
}
