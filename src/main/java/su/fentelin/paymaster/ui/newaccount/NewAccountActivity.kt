package su.fentelin.paymaster.ui.newaccount

import account.edit.AccountEditViewModel
import account.edit.AccountEditViewModel.AccountMode
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.AccountsRepository
import app.res.LayoutIds
import app.res.SettingsRepository
import app.res.ViewIds
import currency.CurrencyCodeList
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import iconpicker.IconPicker
import picker.CurrencyPicker
import su.fentelin.paymaster.R
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.databinding.ActivityNewAccountBinding
import su.fentelin.paymaster.widget.CalculatorLayout
import su.fentelin.paymaster.widget.style.CellStyle

/**
 * Creates, edits or copies an account, as the "mode" extra says (an [AccountMode]; none means
 * add). Edit and copy fill the form from the stored account, a new account starts in the default
 * currency. The calculator enters the balance (or the overdraft, when that is tapped), the icon opens the
 * icon picker, the currency row opens the currency picker; the photo
 * button picks the account's photo while no photo is being saved. The entity bar's first button leaves, the second saves and closes once the
 * form is valid.
 */
class NewAccountActivity : BaseActivity() {

    private val mode: AccountMode by lazy {
        IntentCompat.getParcelableExtra(intent, "mode", AccountMode::class.java) ?: AccountMode.Add
    }

    private val viewModel: AccountEditViewModel by viewModel { parametersOf(mode) }

    private val accounts: AccountsRepository by inject()

    private val settings: SettingsRepository by inject()

    lateinit var binding: ActivityNewAccountBinding

    /** Whether the keypad enters the overdraft rather than the balance. */
    private var keypadForOverdraft = false

    /** The currencies the picker offers, as the rates know them. */
    private var codes: CurrencyCodeList? = null

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(viewModel::setImageUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_new_account)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.cachedDaoU)
        supportActionBar?.title = null
        if (savedInstanceState == null) fill()

        binding.cachedDaoF.setCallback(object : CalculatorLayout.Callback {
            override fun onApply() {
                binding.cachedDaoF.visibility = View.GONE
            }

            override fun onValueEntered(value: String, real: BigDecimal) {
                if (keypadForOverdraft) {
                    viewModel.setOverdraft(real.toPlainString())
                } else {
                    viewModel.markBalanceDirty()
                    viewModel.setBalance(real.toPlainString())
                }
            }

            override fun onCancel() {
                binding.cachedDaoF.visibility = View.GONE
            }
        })
        binding.cachedDaoC.setOnClickListener { openKeypad(false, viewModel.balance.get()) }
        // The overdraft amount, shown while overdraft is on, takes the keypad too.
        binding.cachedDaoN.setOnClickListener { openKeypad(true, viewModel.overdraft.get()) }
        findViewById<View>(R.id.accountIcon).setOnClickListener {
            IconPicker.show(IconImage.TagItem.defaults(), viewModel.selectedIcon.get(), CellStyle.COMMON, supportFragmentManager)
        }
        supportFragmentManager.setFragmentResultListener(IconPicker.RESULT_KEY, this) { _, result ->
            BundleCompat.getParcelable(result, IconPicker.SELECTED_ICON, Icon2::class.java)?.let(viewModel::setSelectedIcon)
        }

        viewModel.balanceSyncingFlow.observe(this) { codes = it as CurrencyCodeList? }
        binding.cachedDaoI.setOnClickListener {
            codes?.let { CurrencyPicker.show(it, viewModel.selectedCurrencyCode.get(), supportFragmentManager) }
        }
        supportFragmentManager.setFragmentResultListener("currency_picker_result", this) { _, result ->
            result.getString("currency_code")?.let(viewModel::setSelectedCurrencyCode)
        }
        viewModel.getShowBalance().observe(this) { free -> if (free) pickImage.launch("image/*") }
        viewModel.fetchImageUri()

        findViewById<View>(ViewIds.fabFirst).setOnClickListener { finish() }
        findViewById<View>(ViewIds.fabSecond).setOnClickListener { if (viewModel.accept()) finish() }
    }

    /** Shows the keypad for the overdraft or the balance; a switch of field starts it from that field's [value]. */
    private fun openKeypad(forOverdraft: Boolean, value: String?) {
        if (forOverdraft != keypadForOverdraft) {
            keypadForOverdraft = forOverdraft
            binding.cachedDaoF.update(value)
        }
        binding.cachedDaoF.visibility = View.VISIBLE
    }

    private fun fill() {
        val sourceId = when (val m = mode) {
            is AccountMode.Edit -> m.accountId
            is AccountMode.Copy -> m.accountId
            AccountMode.Add -> null
        }
        if (sourceId == null) {
            viewModel.setSelectedCurrencyCode(settings.defaultCurrencySync())
            return
        }
        lifecycleScope.launch {
            viewModel.setAccount(withContext(Dispatchers.IO) { accounts.getAccount(sourceId) })
        }
    }
}
