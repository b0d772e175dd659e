/*
 * Shows the onboarding welcome screen bound to a settings view model and feeds picker results back
 * into it. Result listeners are registered on the child fragment manager in onCreate, before any
 * picker shown through that manager can return. Each emission of the view model's currency codes
 * opens the currency picker, and clicking the second intro item opens the language picker dialog.
 * A returned currency code is stored as is, and a returned language index is applied only when it
 * differs from the current language.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import su.fentelin.paymaster.utils.hideKeyboard
import app.res.viewBinding
import app.settings.SettingsViewModel2
import currency.CurrencyCodeList
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.CurrencyPicker
import picker.LanguagePickerDialog
import su.fentelin.paymaster.databinding.FragmentIntroWelcomeBinding
import su.fentelin.paymaster.model.Language

class WelcomeFragment : Fragment() {

    private val viewModel: SettingsViewModel2 by viewModel()

    private var binding: FragmentIntroWelcomeBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, a result is delivered only while the fragment is
        // at least started, and the listener is removed when it is destroyed.
        childFragmentManager.setFragmentResultListener(
            "currency_picker_result",
            this
        ) { requestKey, result ->
            onCurrencyResult(requestKey, result)
        }
        childFragmentManager.setFragmentResultListener(
            "language_picker_result",
            this
        ) { requestKey, result ->
            onLanguageResult(requestKey, result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntroWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.introItemTwo.root.setOnClickListener(::onCurrencyClicked)
        binding.introItemOne.root.setOnClickListener(::onStartClicked)

        binding.setViewModel(viewModel)
        viewModel.currencyCodes.observe(viewLifecycleOwner) { showCodePicker(it) }
    }

    private fun onStartClicked(view: View) {
        start()
    }

    private fun showCodePicker(currencies: CurrencyCodeList) {
        CurrencyPicker.show(currencies, viewModel.currencyCode.get(), childFragmentManager)
    }

    private fun showCurrencyPicker() {
        binding.root.requestFocus()
        val list = viewModel.getSelectedCurrencyIndex()

        LanguagePickerDialog.show(list, null, childFragmentManager)
    }

    private fun applyLanguage(language: Language) {
        viewModel.setLanguage(language)
        // Recreating the activity rebuilds its views, including this fragment, after the new
        // language has been stored.
        requireActivity().recreate()
    }

    private fun onLanguageSelected(index: Int) {
        // The index is an ordinal into Language.entries, so a value outside 0 until the entry
        // count throws an IndexOutOfBoundsException.
        val language = Language.entries[index]
        if (language != viewModel.language.get()) {
            applyLanguage(language)
        }
    }

    private fun onCurrencyClicked(view: View) {
        binding.root.requestFocus()
        showCurrencyPicker()
        hideKeyboard(requireActivity())
    }

    private fun start() {
        hideKeyboard(requireActivity())
        viewModel.start()
    }

    private fun onCurrencyResult(requestKey: String, result: Bundle) {
        // A result bundle without the currency_code key is ignored.
        result.getString("currency_code")?.let {
            viewModel.setCurrencyCode(it)
        }
    }

    private fun onLanguageResult(requestKey: String, result: Bundle) {
        // Bundle.getInt returns 0 when arg_language is missing, so such a result selects the first
        // Language entry.
        onLanguageSelected(result.getInt("arg_language"))
    }
}
