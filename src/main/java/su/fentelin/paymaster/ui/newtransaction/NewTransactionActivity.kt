package su.fentelin.paymaster.ui.newtransaction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.fields.FieldKind
import app.form.BaseTransactionViewModel
import app.res.LayoutIds
import app.res.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import picker.PanelType
import su.fentelin.paymaster.BasePanelActivity
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ActivityNewTransactionBinding
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.widget.CalculatorLayout
import ui.pickers.imagesourcepicker.SelectorView
import tag.Tag2
import ui.theme.AppTheme
import java.math.BigDecimal

/**
 * Adds an expense, income or transfer: the amount on the keypad, the type on the tabs, the
 * account given to [start] (or the first one). A transaction passed as JSON fills the form as a
 * new copy.
 */
open class NewTransactionActivity : BasePanelActivity() {
    lateinit var binding: ActivityNewTransactionBinding
    lateinit var viewModel: BaseTransactionViewModel

    private val gson: Gson by inject()

    open fun createViewModel(): BaseTransactionViewModel {
        return getViewModel<BaseTransactionViewModel> {
            parametersOf(intent.getStringExtra(ARG_ACCOUNT_ID), null, false, intent.getStringExtra(ARG_CATEGORY_ID))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_new_transaction)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbar)

        // The keypad slides up as a bottom sheet when the amount is tapped; hidden below the form, it isn't shown.
        val calculatorSheet = BottomSheetBehavior<CalculatorLayout>().apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(sheet: View, newState: Int) {
                    sheet.visibility = if (newState == BottomSheetBehavior.STATE_HIDDEN) View.INVISIBLE else View.VISIBLE
                }

                override fun onSlide(sheet: View, slideOffset: Float) {}
            })
        }
        binding.calculatorLayout.visibility = View.INVISIBLE
        (binding.calculatorLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior = calculatorSheet
        registerCalculator(PanelHolder(calculatorSheet))
        binding.amountText.setOnClickListener { showPanel(PanelType.CALCULATOR_PANEL) }

        binding.segmentTabFirst.setOnClickListener { viewModel.setTransactionType(TransactionType.EXPENSES) }
        binding.segmentTabSecond.setOnClickListener { viewModel.setTransactionType(TransactionType.INCOMES) }
        binding.segmentTabThird.setOnClickListener { viewModel.setTransactionType(TransactionType.TRANSFER) }
        binding.categoryText.setOnClickListener { viewModel.onIconClick() }
        // The X button (shown by the SHOW_X_AND_V_BUTTONS setting) closes the form, as in the other editors; the form's own save button stands over the V.
        binding.entityNavInclude.fabFirst.setOnClickListener { finish() }
        binding.dateText.setOnClickListener { onSelectDateClick(it) }
        binding.tagText.setOnClickListener { showPanelWithData(PanelType.TAGS_PANEL, viewModel.tags) }
        binding.amountText.setOnFocusChangeListener { _, hasFocus -> viewModel.onFieldChanged(FieldKind.AMOUNT, hasFocus) }

        // The receipt's photo, from the camera or the gallery.
        binding.composeView.setContent { AppTheme { SelectorView { uri -> uri?.let(viewModel::attachImage) } } }

        viewModel.commands.observe(this, Observer { command ->
            command ?: return@Observer
            viewModel.commands.value = null
            onCommand(command)
        })
        intent.getStringExtra(ARG_TRANSACTION)?.let {
            viewModel.prepareCopy(gson.fromJson(it, Transaction::class.java))
            binding.amountText.setAmount(viewModel.getAmount().toPlainString())
        }
    }

    private fun onCommand(command: BaseTransactionViewModel.Command) {
        when (command) {
            BaseTransactionViewModel.Command.SUBMIT, BaseTransactionViewModel.Command.SAVE -> onDoneClicked()
            BaseTransactionViewModel.Command.DELETE -> viewModel.delete()
            BaseTransactionViewModel.Command.PICK_ACCOUNT -> viewModel.loadAccounts { accounts ->
                choose(accounts.map { it.title }) { viewModel.setAccount(accounts[it]) }
            }
            // The category's place picks the target account of a transfer.
            BaseTransactionViewModel.Command.PICK_ICON -> if (viewModel.transactionType.value == TransactionType.TRANSFER) {
                viewModel.loadAccounts { accounts -> choose(accounts.map { it.title }) { viewModel.setTransferAccount(accounts[it]) } }
            } else {
                viewModel.loadCategories { categories -> choose(categories.map { it.title }) { viewModel.setCategory(categories[it]) } }
            }
            // The type image picks the type, as the tabs do.
            BaseTransactionViewModel.Command.PICK_TYPE -> choose(listOf(R.string.expenses, R.string.incomes, R.string.transfer).map(::getString)) {
                viewModel.setTransactionType(listOf(TransactionType.EXPENSES, TransactionType.INCOMES, TransactionType.TRANSFER)[it])
            }
            BaseTransactionViewModel.Command.CLOSE -> finish()
            else -> {}
        }
    }

    /** Lists [titles] in a dialog; a tap hands its position to [chosen]. */
    private fun choose(titles: List<String?>, chosen: (Int) -> Unit) {
        AlertDialog.Builder(this).setItems(titles.toTypedArray()) { _, which -> chosen(which) }.show()
    }

    override fun showCalculatorContent() {
        binding.calculatorLayout.setCallback(object : CalculatorLayout.Callback {
            override fun onApply() {
                showPanel(PanelType.NONE)
            }

            override fun onValueEntered(value: String, real: BigDecimal) {
                viewModel.onAmountChanged(real.toPlainString())
                binding.amountText.setAmount(real.toPlainString())
            }

            override fun onCancel() {
                showPanel(PanelType.NONE)
            }
        })
    }

    /** Fills the form from [transaction], as a new one. */
    fun setTransaction(transaction: Transaction) {
        viewModel.prepareCopy(transaction)
        binding.amountText.setAmount(viewModel.getAmount().toPlainString())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.new_transaction_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.extraAction) {
            onSplitClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Splits the form's transaction: the split screens take it over, one part each, until the
     * parts add up to it.
     */
    private fun onSplitClicked() {
        val transaction = viewModel.split() ?: return
        SplitTransactionActivity.start(this, transaction.account?.id, viewModel.getAmount().abs().toPlainString(), viewModel.attachmentLiveData.value.imageUri())
        finish()
    }

    /**
     * Saves and closes; a form that doesn't validate stays open and shows its error. Taps come
     * through only while the screen is ready, so a double tap saves once.
     */
    open fun onDoneClicked() {
        if (isReady) {
            if (viewModel.save() != null) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                onSaveSkipped()
            }
        }
        suspendInteraction()
    }

    /** Called when a tap on save stored nothing: a missing amount opens the keypad. */
    open fun onSaveSkipped() {
        if (viewModel.formState.get() == BaseTransactionViewModel.FormState.AMOUNT) {
            showPanel(PanelType.CALCULATOR_PANEL)
        }
    }

    open fun onSelectDateClick(v: View?) {
        showPanel(PanelType.DATE_PANEL)
    }

    override fun onTagsSelected(tags: List<Parcelable>) {
        viewModel.tags = tags.filterIsInstance<Tag2>()
    }

    override fun onPanelsClosed() {}

    override fun onCancel() {
        finish()
    }

    override fun onDone() {
        onDoneClicked()
    }

    companion object {
        const val ARG_ACCOUNT_ID = "su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_ACCOUNT_ID"
        const val ARG_TRANSACTION = "su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_TRANSACTION"
        const val ARG_CATEGORY_ID = "su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity.ARG_CATEGORY_ID"
        const val REQUEST_CODE = 1001

        /**
         * Opens the form for the account [accountId] (null: the first account), filled from the
         * transaction [transactionJson] when given, with the category [categoryId] when given.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, accountId: String?, transactionJson: String? = null, categoryId: String? = null) {
            val intent = Intent(context, NewTransactionActivity::class.java)
            intent.putExtra(ARG_ACCOUNT_ID, accountId)
            intent.putExtra(ARG_TRANSACTION, transactionJson)
            intent.putExtra(ARG_CATEGORY_ID, categoryId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
