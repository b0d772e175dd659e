/*
 * Hosts the screen for creating or editing a fund, covering its title, amount, icon, currency,
 * categories and members. The fragment's arguments become view model parameters. `render` pushes
 * each `CreateFundViewState` into the views and consumes one-shot flags by calling back into
 * `FundEditViewModel`. A `PickerController` hosts the calculator, icon and currency panels and
 * reports picks back through the `PanelListener` callbacks at the end of the class. `setupViews`
 * must build that controller and the adapters before any callback or render uses them.
 */
package app.fund.editor

import base.ButtonLabels
import app.colors.resolveColor
import su.fentelin.paymaster.widget.style.CellStyle
import app.ui.fab.FabScroller
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener
import app.categories.CategoryAdapter
import app.categories.CategoryViewModel
import app.categories.CategoryItem
import ksa.paymaster.shared.ui.theme.ColorType
import ksa.paymaster.shared.repository.PreferencesRepository
import app.ui.common.setupClearButtonIfPresent
import app.ui.common.setupCalculatorInFragment
import app.budget.icon.Icon2
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import java.text.NumberFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import su.fentelin.paymaster.R
import app.res.viewBinding as autoCleared
import su.fentelin.paymaster.databinding.FragmentCreateFundBinding
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.family.SelectableMember
import swipe.DividerDecoration
import picker.PanelType
import app.picker.PickerController
import swipe.SwipeItem
import app.category.BottomSheetUtils
import app.category.DateUtils
import app.category.createStrokeDrawable
import currency.CurrencyFormatter
import keyboard.KeyboardVisibility
import logging.Logger

class CreateFundFragment :
    ButtonLabels<CreateFundViewState, FundEditViewModel>(R.layout.fragment_create_fund),
    PickerController.PanelListener {

    private val repository: PreferencesRepository by inject()
    /**
     * Built from the "id" and "isCopy" arguments through `buildParameters`; `requireArguments`
     * throws if the fragment was created without arguments, so create it through `newInstance`.
     */
    override val viewModel: FundEditViewModel by viewModel { buildParameters() }
    /**
     * Holds the last rendered fund, so `render` can read the previous amount before replacing it.
     */
    private var fund: Fund? = null
    private val binding: FragmentCreateFundBinding by viewBinding(CreateMethod.BIND)
    /**
     * The two adapters and the controller are assigned only in `setupViews`; adapter callbacks and
     * `render` read them, so they depend on that having run.
     */
    private var categoriesAdapter: CategoryAdapter by autoCleared()
    private var membersAdapter: MemberAdapter by autoCleared()
    private var inputController: PickerController by autoCleared()
    /**
     * Main-looper handler used only for the delayed foreground reset in `flashSelection`;
     * `onPause` drops its pending callbacks.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Binds the calculator to `amountText`, seeding it from the current state amount; each value
     * the calculator produces goes through `onSearchImeAction`.
     */
    private fun setupCalculator() {
        setupCalculatorInFragment(
            calc = binding.calculatorLayout,
            input = binding.amountText,
            scrollView = null,
            initialValueProvider = { viewModel.state.value.fund.amount },
            onFocusChange = ::consumeBoolean,
            newValueFunc = { onSearchImeAction(it) }
        )
    }

    private fun consumeBoolean(isDone: Boolean) {
        // Input completion needs no handling here.
    }

    private fun onSearchImeAction(text: String) {
        Logger.log("new value: $text")
        // The pending amount is stored first so that `confirmAmount` commits the value just
        // entered.
        viewModel.setPendingAmount(text)
        viewModel.confirmAmount()
    }

    private fun flashSelection() {
        // The error flag is cleared before flashing, so the next state no longer asks for a flash.
        viewModel.dismissCategoriesError()
        val transparentColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val foregroundColor = resolveColor(requireContext(), ColorType.ListItemSelected)
        // Tints the whole categories list with the selected-item color, then resets it to
        // transparent 300 ms later.
        binding.fundsRecycler.foreground = ColorDrawable(foregroundColor)
        handler.postDelayed({ restoreForeground(transparentColor) }, 300)
    }

    private fun restoreForeground(transparentColor: Int) {
        binding.fundsRecycler.foreground = ColorDrawable(transparentColor)
    }

    private fun buildParameters() =
        requireArguments().run { parametersOf(getString("id"), getBoolean("isCopy")) }

    private fun createCategoriesAdapter(): CategoryAdapter {
        val isPickerEnabled = runBlocking { repository.isCategoryPickerEnabled().first() ?: false }

        // Callbacks that act on a category, or on the footer, hide any open input panel before
        // calling the view model.
        val callbacks = object : CategoryAdapter.CategoriesCallback {
            override fun onCategoryRebase(category: CategoryViewModel) {
                Logger.log("onClick: $category")
                inputController.hide()
                // An unchecked row is added to the fund and a checked one is removed; `!!` throws
                // if the row holds no category.
                if (!category.checked.get()) {
                    viewModel.addCategory(category.category.get()!!)
                } else {
                    viewModel.deleteCategoryFromFund(category.category.get()!!)
                }
            }

            override fun onFooterAction() {
                inputController.hide()
                viewModel.openCategoryPicker()
            }

            override fun onCategoryEdit(category: CategoryViewModel) {
                inputController.hide()
                category.category.get()?.let { category ->
                    viewModel.showCategory(category)
                }
            }

            override fun onCategoryExpand(category: CategoryViewModel) {
            }

            // Scrolls to the top, reveals the container holding `amountEdit` and focuses it; that
            // focus change then hides the soft keyboard through `onSearchFocusChanged`.
            override fun onHeaderAction() {
                binding.fundsRecycler.scrollToPosition(0)
                binding.frameContainer.isVisible = true
                binding.amountEdit.requestFocus()
            }

            override fun onCategoryUndo(category: CategoryItem) {
            }

            override fun onCategorySelect(category: CategoryItem) {
                inputController.hide()
                category.category?.let { category ->
                    viewModel.hideCategory(category)
                }
            }
        }

        return CategoryAdapter(
            context = requireContext(),
            categoriesCallback = callbacks,
            hasHeader = true
        )
    }

    /**
     * Lists are submitted as given; each text field is rewritten only when its text differs, so
     * `render` does not feed unchanged text back through the text watchers.
     */
    override fun render(state: CreateFundViewState) {
        categoriesAdapter.submitList(state.categories)
        membersAdapter.submitMembers(state.members)
        
        val fundModel = state.fund
        // Captured before `fund` is replaced; on the first render it is null, so any amount counts
        // as changed.
        val previousAmount = this.fund?.amount
        this.fund = fundModel

        if (fundModel.title != binding.noteEdit.text.toString()) {
            binding.noteEdit.setText(fundModel.title)
        }

        // While the amount field is unfocused it shows the full currency format. While it is
        // focused it shows a plain locale number with 0 to MAX_FRACTION_DIGITS decimals, so 12.50
        // shows as "12.5". That form is written only when the stored amount changes and differs
        // from the field text.
        if (!binding.amountText.isFocused) {
            // Formatted without a symbol; the currency code appears separately in
            // `selectableText`.
            val formatted = CurrencyFormatter.format(fundModel.amount, fundModel.currencyCode, withSymbol = false)
            if (formatted != binding.amountText.text.toString()) {
                binding.amountText.setAmount(formatted)
            }
        } else if (fundModel.amount != previousAmount) {
            // Uses the default locale with grouping on, so in a US locale 1234.5 shows as
            // "1,234.5" and 0.123456789 rounds to "0.12345679".
            val format = NumberFormat.getNumberInstance()
            format.minimumFractionDigits = 0
            format.maximumFractionDigits = MAX_FRACTION_DIGITS
            val plain = format.format(fundModel.amount.toDouble())
            if (plain != binding.amountText.text.toString()) {
                binding.amountText.setText(plain)
            }
        }

        binding.iconImage.setImageResource(fundModel.icon.getIconRes(requireContext()))
        binding.iconImage.setColorFilter(fundModel.icon.color())

        binding.iconImage.background =
            createStrokeDrawable(requireContext(), fundModel.icon.color())

        binding.selectableText.text = fundModel.currencyCode
        binding.entityNavBinding.root.isVisible = state.showBottomButtons

        // Each flag block below first tells the view model to clear the flag, then applies focus
        // or opens a panel, so a later state does not repeat the action.
        if (state.isTitleError) {
            viewModel.dismissError()
            binding.noteEdit.requestFocus()
            inputController.clearPanel()
        }
        if (state.isShowIconKeyboard) {
            // The icon flag is cleared through `cancelDelete` before the icon picker opens with
            // the current icon.
            viewModel.cancelDelete()
            binding.selectableLayout.requestFocus()
            inputController.showIconPicker(fundModel.icon)
        }
        if (state.isShowAmountKeyboard) {
            viewModel.dismissAmountError()
            binding.amountText.requestFocus()
        }
        // A non-null value carries the currency codes to offer; the fund's current code is passed
        // as the selection.
        state.showCurrencySelector?.let { codeList ->
            viewModel.dismissCurrencyPicker()
            binding.selectableText.requestFocus()
            inputController.showCurrencyList(codeList, fundModel.currencyCode)
        }
        if (state.isCategoriesSelectionError) {
            flashSelection()
        }
        if (state.updated) {
            viewModel.clearSavingFlags()
        }
    }

    /**
     * Keyboard shown: the summary card hides only while `amountEdit` has focus. Keyboard hidden: a
     * null or blank `amountEdit` (`isBlank() != false`) loses focus and its container collapses,
     * and the card shows again.
     */
    private fun updateFieldsVisibility(isPanelVisible: Boolean) {
        if (isPanelVisible) {
            binding.summaryCard.isVisible = !binding.amountEdit.isFocused
        } else {
            if (binding.amountEdit.text?.isBlank() != false) {
                binding.amountEdit.clearFocus()
                binding.frameContainer.isVisible = false
            }
            binding.summaryCard.isVisible = true
        }
    }

    private fun showCalculatorPanel() {
        // The panel height comes from `BottomSheetUtils.measureHeight`, given the calculator
        // layout and the `calculator_panel_height` dimension.
        inputController.show(
            PanelType.CALCULATOR_PANEL, PickerController.PanelConfig(
                BottomSheetUtils.measureHeight(
                    binding.calculatorLayout,
                    resources.getDimension(R.dimen.calculator_panel_height).toInt()
                )
            )
        )
        // Apply and cancel only close the panel; the entered value reaches the view model through
        // `newValueFunc` in `setupCalculator`.
        binding.calculatorLayout.apply {
            setApplyClickListener { inputController.hide() }
            setCancelClickListener { inputController.hide() }
        }
    }

    private fun scheduleCalculatorPanel() {
        // Posted on the root view, so both steps run on the main thread 400 ms after `setupViews`
        // rather than inside it.
        binding.root.postDelayed({ showCalculatorPanel() }, 400)
        binding.root.postDelayed({ binding.calculatorLayout.isVisible = true }, 400)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Created first, because the scheduled panel and every adapter callback call into it.
        inputController = PickerController(
            view, parentFragmentManager, viewLifecycleOwner, this,
            iconShape = CellStyle.SQUARE
        )
        
        scheduleCalculatorPanel()
        setupCalculator()

        with(binding) {
            categoriesAdapter = createCategoriesAdapter()
            fundsRecycler.adapter = categoriesAdapter
            fundsRecycler.addItemDecoration(DividerDecoration(requireContext(), 1))

            // Sticky headers come from the categories adapter; `invalidateHeaders` runs only on a
            // full `onChanged`, not on range notifications.
            val decor = StickyRecyclerHeadersDecoration(categoriesAdapter)
            fundsRecycler.addItemDecoration(decor)
            val touch = StickyRecyclerHeadersTouchListener(fundsRecycler, decor)
            // A header tap goes to `onMemberClick` with the tapped adapter position.
            touch.setOnHeaderClickListener { view, pos, id -> onMemberClick(view, pos, id) }
            fundsRecycler.addOnItemTouchListener(touch)

            categoriesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    decor.invalidateHeaders()
                }
            })

            membersAdapter = MemberAdapter(::onMemberSelected)
            optionsRecycler.adapter = membersAdapter
            optionsRecycler.addItemDecoration(DividerDecoration(requireContext(), 1))

            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
            toolbar.inflateMenu(R.menu.menu_create_fund)
            toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }

            // Every edit of the note field is sent to the view model as the title.
            noteEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    viewModel.setTitle(text)
                }
            })

            selectableLayout.setOnClickListener { onFilterClick(it) }
            selectableText.setOnClickListener { onBottomFabClick(it) }

            entityNavBinding.fabSecond.setOnClickListener { onSaveClick(it) }
            entityNavBinding.fabFirst.setOnClickListener { onCancelClick(it) }
            
            // Both buttons are tied to scrolling of optionsRecycler, not of fundsRecycler.
            val animator1 = FabScroller
            animator1.attach(optionsRecycler, entityNavBinding.fabSecond)
            animator1.attach(optionsRecycler, entityNavBinding.fabFirst)

            frameContainer.setBackgroundColor(resolveColor(requireContext(), ColorType.ListItem))

            amountEdit.setupClearButtonIfPresent()
            // Text in `amountEdit` is sent to the view model as a search query, or null when the
            // editable is null.
            amountEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setSearchQuery(s?.toString())
                }
            })

            amountEdit.setOnFocusChangeListener { v, hasFocus -> 
                onSearchFocusChanged(binding, v, hasFocus) 
            }

            // Keyboard visibility changes drive `updateFieldsVisibility` through
            // `onPanelStateChanged`.
            KeyboardVisibility.register(requireActivity(), viewLifecycleOwner) { onPanelStateChanged(it) }
        }
    }

    private fun onMemberClick(view: View, position: Int, id: Long) {
        inputController.hide()
        // The item at the header's position is cast to `SwipeItem`, and its data to a nullable
        // `CategoryItem`; a non-`SwipeItem` item throws here.
        val category = (categoriesAdapter.items[position] as SwipeItem).data as CategoryItem?
        category?.member?.also {
            // With a member, only that member's categories are toggled; a null item or a missing
            // member falls through to the common categories.
            viewModel.toggleMemberCategories(it)
        } ?: viewModel.toggleCommonCategories()
    }

    private fun onSearchFocusChanged(binding: FragmentCreateFundBinding, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Focus hides the soft keyboard after 100 ms, so the field keeps focus without it;
            // losing focus with blank text collapses the container.
            view.postDelayed({ DateUtils.hideKeyboard(requireActivity()) }, 100)
        } else {
            if (binding.amountEdit.text?.isBlank() != false) {
                binding.frameContainer.isVisible = false
            }
        }
    }

    fun focusRoot() {
        binding.root.requestFocus()
    }

    private fun onMemberSelected(member: SelectableMember) {
        viewModel.toggleMember(member.member)
    }

    private fun onNavigationClick(view: View) {
        viewModel.goBack()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Only `action_save` is handled; any other item returns false.
        return when (item.itemId) {
            R.id.action_save -> {
                viewModel.saveFund()
                true
            }
            else -> false
        }
    }

    private fun onFilterClick(view: View) {
        viewModel.requestDelete()
    }

    private fun onBottomFabClick(view: View) {
        viewModel.loadCurrency()
    }

    private fun onSaveClick(view: View) {
        viewModel.saveFund()
    }

    private fun onCancelClick(view: View) {
        viewModel.goBack()
    }

    private fun onPanelStateChanged(isExpanded: Boolean) {
        updateFieldsVisibility(isExpanded)
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending foreground reset from `flashSelection`.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Upper limit on the decimals shown in the focused amount field.
         */
        private const val MAX_FRACTION_DIGITS = 8

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CreateFundFragment.
         */
        fun newInstance(id: String?, isCopy: Boolean): CreateFundFragment {
            val fragment = CreateFundFragment()
            val args = Bundle()
            // A null id is stored as is and passed unchanged to the view model by
            // `buildParameters`.
            args.putString("id", id)
            args.putBoolean("isCopy", isCopy)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each `PanelListener` callback stores the pick, closes the panel and moves focus to the root,
     * away from the field that opened it.
     */
    override fun onIconSelected(icon: Icon2) {
        viewModel.setIcon(icon)
        inputController.hide()
        binding.root.requestFocus()
    }

    override fun onCodeEntered(code: String) {
        viewModel.setCurrencyCode(code)
        inputController.hide()
        binding.root.requestFocus()
    }
}
