/*
 * Edits a goal, or copies one, through GoalViewModel. The layout is bound to the view model, and
 * toolbar, fab and picker clicks are wired to view-model calls before the goal named in the
 * fragment arguments is loaded. Two amount fields share one calculator widget. Each field reads
 * its start value by parsing the view model's current text and writes edits back as a string.
 * Focus on a field tints a nearby label with the selected-item colour, and the tint returns to
 * transparent on focus loss. The currency and icon pickers run as child fragments and report back
 * through onCodeSelected and onIconSelected, which forward to the view model.
 */
package app.goal.model

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.category.AmountParser
import app.colors.resolveColor
import app.res.MenuIds
import app.res.ViewIds
import app.res.viewBinding
import app.ui.common.setupCalculatorInFragment
import base.BaseIconPickerFragment
import app.budget.icon.Icon2
import currency.CurrencyCodeList
import logging.Logger
import iconpicker.IconPicker
import app.budget.icon.IconImage
import ksa.paymaster.shared.ui.theme.ColorType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.SettingsRepository
import picker.CurrencyPicker
import java.math.BigDecimal
import su.fentelin.paymaster.widget.style.CellStyle
import su.fentelin.paymaster.databinding.FragmentAddEditGoalBinding

/**
 * Extends BaseIconPickerFragment for its onIconSelected and onCodeSelected callbacks, which are
 * overridden near the end of this class.
 */
class AddEditGoalFragment : BaseIconPickerFragment() {

    /**
     * Assigned in onCreateView. Every listener and helper below reads it, so none of them may run
     * before that point.
     */
    private var viewDataBinding by viewBinding<FragmentAddEditGoalBinding>()
    private val viewModel: GoalViewModel by viewModel()

    companion object {

        private fun onBackClick(f: AddEditGoalFragment, view: View) {
            f.viewModel.close()
        }

        private fun onSaveClick(f: AddEditGoalFragment, view: View) {
            f.viewModel.save()
        }

        // Has the same effect as the toolbar back arrow: both leave through viewModel.close
        // without saving.
        private fun onCancelClick(f: AddEditGoalFragment, view: View) {
            f.viewModel.close()
        }

        // While amountSummary has focus, titleText is tinted rather than the field itself. Each
        // focus change is logged at debug level.
        private fun onAccumulatedFocusChanged(f: AddEditGoalFragment, v: View, hasFocus: Boolean) {
            Logger.debug("accumulated hasFocus: $hasFocus")
            if (hasFocus) f.viewDataBinding.titleText.setBackgroundColor(f.requireContext().resolveColor(ColorType.ListItemSelected))
            else f.viewDataBinding.titleText.setBackgroundColor(Color.TRANSPARENT)
        }

        private fun onBalanceFocusChanged(f: AddEditGoalFragment, v: View, hasFocus: Boolean) {
            if (hasFocus) f.viewDataBinding.currencyLabel.setBackgroundColor(f.requireContext().resolveColor(ColorType.ListItemSelected))
            else f.viewDataBinding.currencyLabel.setBackgroundColor(Color.TRANSPARENT)
        }

        // onViewCreated reads these arguments back. A null goalId is stored as null and passed
        // unchanged to viewModel.load.
        fun newInstance(goalId: String?, isCopy: Boolean): AddEditGoalFragment =
            AddEditGoalFragment().apply {
                arguments = Bundle().apply {
                    putString("goalId", goalId)
                    putBoolean("isCopy", isCopy)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setViewModel lets the layout's binding expressions read the view model. The
        // lifecycleOwner set just below is what lets LiveData used in those expressions refresh
        // the views.
        val binding = FragmentAddEditGoalBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
        }
        this.viewDataBinding = binding
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.amountSummary.setOnFocusChangeListener { v, hasFocus ->
            onAccumulatedFocusChanged(this, v, hasFocus)
        }
        viewDataBinding.amountView.setOnFocusChangeListener { v, hasFocus ->
            onBalanceFocusChanged(this, v, hasFocus)
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewDataBinding
        binding.navBinding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(this, it)
        }
        binding.toolbar.inflateMenu(MenuIds.goalMenu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Only the save item is handled here. Returning false for any other item leaves it
                // to default handling.
                ViewIds.actionSave -> {
                    saveGoal()
                    true
                }
                else -> false
            }
        }
        // fabSecond saves and fabFirst cancels. Unlike the menu item, the fab save calls
        // viewModel.save directly, without the focus request in saveGoal.
        binding.navBinding.fabSecond.setOnClickListener { onSaveClick(this, it) }
        binding.navBinding.fabFirst.setOnClickListener { onCancelClick(this, it) }

        // Both inputs share binding.calculator. Each setup call hands it a different input and its
        // own callbacks.
        setupBalanceInput()
        setupAccumulatedInput()
        observeState()

        setupImagePicker()

        val goalId = arguments?.getString("goalId")
        // Falls back to false when the fragment has no arguments at all. getBoolean itself already
        // returns false for a missing key.
        val isCopy = arguments?.getBoolean("isCopy") ?: false
        viewModel.load(goalId, isCopy)
    }

    /** Asked by the hosting activity on back: the editor keeps nothing back, so back leaves it. */
    fun canLeave(): Boolean = true

    fun saveGoal() {
        // The root view is asked for focus first, so that a focused amount input can give up focus
        // before the view model saves.
        viewDataBinding.root.requestFocus()
        viewModel.save()
    }

    private fun setupAccumulatedInput() {
        // The third, unnamed argument is passed as null. The start value comes from a provider
        // lambda, and every new value goes back to the view model as a string through
        // setAccumulated.
        setupCalculatorInFragment(
            calc = viewDataBinding.calculator,
            input = viewDataBinding.amountSummary,
            null,
            initialValueProvider = { accumulatedValue(this) },
            onFocusChange = { updateAccumulatedHighlight(this, it) },
            newValueFunc = { onAccumulatedChanged(this, it) },
        )
    }

    private fun setupBalanceInput() {
        setupCalculatorInFragment(
            calc = viewDataBinding.calculator,
            input = viewDataBinding.amountView,
            null,
            initialValueProvider = { balanceValue(this) },
            onFocusChange = { updateBalanceHighlight(this, it) },
            newValueFunc = { onBalanceChanged(this, it) },
        )
    }

    /**
     * Returns null when the view model holds no text yet. Otherwise it returns whatever
     * AmountParser.parse gives for that text.
     */
    private fun accumulatedValue(f: AddEditGoalFragment): BigDecimal? {
        return f.viewModel.accumulatedAmount().value?.let { AmountParser.parse(it) }
    }

    private fun updateAccumulatedHighlight(f: AddEditGoalFragment, hasFocus: Boolean) {
        if (hasFocus) f.viewDataBinding.titleText.setBackgroundColor(f.requireContext().resolveColor(ColorType.ListItemSelected))
        else f.viewDataBinding.titleText.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun onAccumulatedChanged(f: AddEditGoalFragment, it: String) {
        f.viewModel.setAccumulated(it)
    }

    /**
     * Same pattern as accumulatedValue, but reads balanceAmount.
     */
    private fun balanceValue(f: AddEditGoalFragment): BigDecimal? {
        return f.viewModel.balanceAmount().value?.let { AmountParser.parse(it) }
    }

    private fun updateBalanceHighlight(f: AddEditGoalFragment, hasFocus: Boolean) {
        if (hasFocus) f.viewDataBinding.currencyLabel.setBackgroundColor(f.requireContext().resolveColor(ColorType.ListItemSelected))
        else f.viewDataBinding.currencyLabel.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun onBalanceChanged(f: AddEditGoalFragment, it: String) {
        f.viewModel.setBalance(it)
    }

    private fun observeState() {
        // Every list the view model publishes selects its first code, so each new list resets the
        // chosen currency. An empty list leaves the selection unchanged.
        viewModel.currencyCodes().observe(viewLifecycleOwner) { onImageSelected(this, it) }

        viewDataBinding.currencyText.setOnClickListener { onImagePickerClick(this, it) }
    }

    private fun onImageSelected(f: AddEditGoalFragment, codeList: CurrencyCodeList) {
        codeList.codes().firstOrNull()?.let(f.viewModel::selectCurrency)
    }

    private fun onImagePickerClick(f: AddEditGoalFragment, view: View) {
        // Does nothing until the code list has a value. Otherwise it passes the list together with
        // the currency code stored in SettingsRepository.
        f.viewModel.currencyCodes().value?.let { codeList ->
            CurrencyPicker.show(codeList, f.get<SettingsRepository>().currencyCode, f.childFragmentManager)
        }
    }

    /**
     * Both overrides are expression bodies, so they return whatever the view-model calls return.
     */
    override fun onIconSelected(icon: Icon2) = viewModel.selectIcon(icon)

    override fun onCodeSelected(code: String) = viewModel.selectCurrency(code)

    private fun setupImagePicker() {
        viewDataBinding.iconSelector.setOnClickListener { onIconPickerClick(this, it) }
    }

    private fun onIconPickerClick(f: AddEditGoalFragment, view: View) {
        // Opens on the view model's selected icon, which is null while the view model holds none.
        IconPicker.show(
            iconTags = IconImage.TagItem.all(),
            initialIcon = f.viewModel.selectedIcon().value,
            category = CellStyle.WAVY,
            fragmentManager = f.childFragmentManager
        )
    }

}
