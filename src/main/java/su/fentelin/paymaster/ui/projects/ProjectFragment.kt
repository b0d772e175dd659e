/*
 * Edits a project, or a copy of one: its title, a category list with expense and income tabs, a
 * member list, an icon and a currency. onViewCreated reads projectId and isCopy from the arguments
 * that newInstance writes, asks ProjectViewModel to reload, then wires views and observers. User
 * input goes to view model setters, and view model LiveData drives the lists, the selected tab,
 * field focus, and one-shot events that either close the screen or open NewCategoryActivity.
 * Saving goes through updateSaveState, and the screen closes only when saveEvent fires. A keyboard
 * visibility listener is registered at the end of onViewCreated and unregistered in onDestroyView.
 */
package su.fentelin.paymaster.ui.projects

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import base.BaseIconPickerFragment
import app.res.EventObserver
import su.fentelin.paymaster.R
import app.res.viewBinding
import currency.CurrencyCodeList
import picker.CurrencyPicker
import su.fentelin.paymaster.utils.hideKeyboard
import app.category.showKeyboard
import iconpicker.IconPicker
import app.budget.icon.Icon2 as Icon
import app.budget.icon.IconImage
import keyboard.ColorPickerHandle
import keyboard.KeyboardVisibility
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.repository.PreferencesRepository
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.widget.style.CellStyle
import su.fentelin.paymaster.databinding.FragmentProjectBinding
import su.fentelin.paymaster.model.CategoryType
import app.categories.CategoryAdapter2 as CategoriesAdapter
import su.fentelin.paymaster.ui.newcategory.NewCategoryActivity
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab
import app.ui.common.setupClearButtonIfPresent

class ProjectFragment : BaseIconPickerFragment() {

    private val repository: PreferencesRepository by inject()
    private val viewModel: ProjectViewModel by viewModel()

    /**
     * The binding and both adapters are assigned in onCreateView, setupViews and setupMembers, so
     * those must run before any code reads these properties.
     */
    private var viewDataBinding by viewBinding<FragmentProjectBinding>()
    private var categoriesAdapter by viewBinding<CategoriesAdapter>()
    private var membersAdapter by viewBinding<ProjectMemberAdapter>()

    private var projectId: String? = null

    private var colorPickerHandle: ColorPickerHandle? = null
    /**
     * Holds the latest list from currenciesLive. While it is null, tapping the bottom layout opens
     * nothing.
     */
    private var selectedIcon: CurrencyCodeList? = null

    // Called when the soft keyboard opens or closes.
    private fun applyTopViewVisibility(keyboardOpen: Boolean) = with(viewDataBinding) {
        // With the keyboard open, the card is hidden only while the search field has focus, which
        // frees room for typing. If another field raised the keyboard, the card stays visible.
        if (keyboardOpen) {
            cardView.isVisible = !editText.isFocused
        } else {
            // On keyboard close, a blank search field loses focus and its frame is hidden, while a
            // field with text keeps its frame. The card is always shown again.
            if (editText.text.isNullOrBlank()) {
                editText.clearFocus()
                frameLayout.isVisible = false
            }
            cardView.isVisible = true
        }
    }

    private fun setupMenu() {
        // Passing viewLifecycleOwner removes the provider when the view is destroyed, so
        // recreating the view does not add the menu twice.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.project, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        android.R.id.home -> requireActivity().onBackPressed()
                        R.id.m_save -> saveProject()
                    }
                    // Returns true for every item, including ids not matched above, so all
                    // selections are reported as consumed.
                    return true
                }
            },
            viewLifecycleOwner
        )
    }

    private fun setupViews() {
        // runBlocking blocks the main thread until the preference flow yields its first value. An
        // empty flow falls back to false, and the result decides whether the adapter shows an add
        // button.
        val useNewTop = runBlocking {
            repository.useNewTop().firstOrNull() ?: false
        }
        categoriesAdapter = CategoriesAdapter(requireContext(), viewModel, hasAddButton = useNewTop)
        viewDataBinding.recyclerView.adapter = categoriesAdapter
        viewDataBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        viewDataBinding.editText.setupClearButtonIfPresent()
        viewDataBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit pushes the text to the view model. A null Editable sends a null title.
            override fun afterTextChanged(s: Editable?) = viewModel.setTitle(s?.toString())
        })
        viewDataBinding.editText.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            Logger.debug("focus changed: $hasFocus")
            // On gaining focus, the keyboard is shown after 100 ms. On losing focus, the frame is
            // hidden only if the text is blank.
            if (hasFocus) {
                // Shows the keyboard shortly after the search bar gains focus.
                view.postDelayed({ requireActivity().showKeyboard() }, 100L)
            } else if (viewDataBinding.editText.text.isNullOrBlank()) {
                viewDataBinding.frameLayout.isVisible = false
            }
        }
        viewModel.categoriesLive.observe(viewLifecycleOwner) { categoriesAdapter.submitItems(it, null) }
        viewDataBinding.segmentedGroup.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, checkedId: Int) {
                // Only segmentedTabEnd maps to INCOME. Any other checked id maps to EXPENSE.
                viewModel.setCategoryType(
                    when (checkedId) {
                        R.id.segmentedTabEnd -> CategoryType.INCOME
                        else -> CategoryType.EXPENSE
                    }
                )
            }
        })
        viewModel.visibleCategoriesLive.observe(viewLifecycleOwner) {
            // This is the reverse mapping: EXPENSE selects tab 0 and any other type selects tab 1,
            // so the tabs follow type changes made in the view model.
            viewDataBinding.segmentedGroup.selectTab(if (it == CategoryType.EXPENSE) 0 else 1)
        }
        // A one-shot event scrolls the list to the top, shows the frame and focuses the search
        // field. That focus then triggers the delayed keyboard in the focus listener above.
        viewModel.visibleCategories.observe(viewLifecycleOwner, EventObserver { _ ->
            viewDataBinding.recyclerView.scrollToPosition(0)
            viewDataBinding.frameLayout.isVisible = true
            viewDataBinding.editText.requestFocus()
        })
        viewDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change hides the keyboard unless the search field has focus, so
                // scrolling while searching keeps the keyboard open.
                if (!viewDataBinding.editText.isFocused) hideKeyboard(requireActivity())
            }
        })
    }

    private fun setupActions() {
        viewModel.currenciesLive.observe(viewLifecycleOwner) { selectedIcon = it }
        viewDataBinding.selectableBottomLayout.setOnClickListener {
            // The chosen code comes back through onCodeSelected.
            selectedIcon?.let { types ->
                CurrencyPicker.show(types, preferences.currencyCode, childFragmentManager)
            }
        }
    }

    private fun setupMembers() {
        membersAdapter = ProjectMemberAdapter(viewModel)
        viewDataBinding.secondRecyclerView.adapter = membersAdapter
        viewDataBinding.secondRecyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        // Null members are dropped before the list is submitted.
        viewModel.membersLive.observe(viewLifecycleOwner) { membersAdapter.submitList(it.filterNotNull()) }
    }

    private fun observeEvents() = with(viewModel) {
        // EventObserver handles each event once, so a saved result closes the screen a single time
        // and each category request opens one NewCategoryActivity.
        saveEvent.observe(viewLifecycleOwner, EventObserver { _: Unit ->
            requireActivity().onBackPressed()
        })
        categoryLive.observe(viewLifecycleOwner, EventObserver { type: CategoryType ->
            NewCategoryActivity.start(requireContext(), type, null, true)
        })
    }

    private fun observeFocusTarget() {
        // TITLE focuses selectableEditText and opens the keyboard, CATEGORY focuses the list, and
        // NONE moves focus to the root. Any other value changes nothing.
        viewModel.saveStateLive.observe(viewLifecycleOwner) { target ->
            when (target) {
                ProjectViewModel.FocusTarget.TITLE -> {
                    viewDataBinding.selectableEditText.requestFocus()
                    requireContext().showKeyboard()
                }
                ProjectViewModel.FocusTarget.CATEGORY -> viewDataBinding.recyclerView.requestFocus()
                ProjectViewModel.FocusTarget.NONE -> viewDataBinding.root.requestFocus()
                else -> {}
            }
        }
    }

    private fun setupIconPicker() {
        viewDataBinding.selectableTopLayout.setOnClickListener {
            // The current icon state is passed in so the picker can show it. The user's choice
            // returns through onIconSelected.
            IconPicker.show(
                IconImage.TagItem.all(),
                viewModel.iconState.value,
                CellStyle.COMMON,
                childFragmentManager
            )
        }
    }

    fun saveProject() {
        // This does not close the screen itself. The close happens when saveEvent fires in
        // observeEvents.
        viewModel.updateSaveState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FragmentProjectBinding.inflate(inflater, container, false).apply {
            setViewModel(this@ProjectFragment.viewModel)
        }
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops keyboard callbacks registered in onViewCreated, so applyTopViewVisibility is not
        // run against a destroyed view.
        colorPickerHandle?.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        // Missing arguments give a null projectId and an isCopy of false.
        projectId = arguments?.getString("projectId")
        // Reload starts before the observers below attach. LiveData delivers its latest value when
        // an observer attaches, so values set during reload still reach the views.
        viewModel.reloadProject(projectId, arguments?.getBoolean("isCopy") ?: false)
        observeEvents()
        setupViews()
        setupActions()
        observeFocusTarget()
        setupIconPicker()
        setupMembers()
        // Registered last, after the binding and views it touches are set up.
        colorPickerHandle = KeyboardVisibility.register(requireActivity()) { applyTopViewVisibility(it) }
    }

    override fun onIconSelected(icon: Icon) {
        viewModel.setIcon(icon)
    }

    override fun onCodeSelected(code: String) {
        super.onCodeSelected(code)
        // The code is forwarded to the view model after the base class has handled it.
        viewModel.setCurrencyCode(code)
    }

    companion object {

        fun newInstance(projectId: String?, isCopy: Boolean) = ProjectFragment().apply {
            arguments = Bundle().apply {
                // These keys must match the ones read in onViewCreated.
                putString("projectId", projectId)
                putBoolean("isCopy", isCopy)
            }
        }
    }
}
