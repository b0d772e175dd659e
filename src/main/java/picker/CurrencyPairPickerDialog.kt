/*
 * Shows a dialog where the user picks two currency codes and returns the pair through the fragment
 * result API. The companion's show packs the code list and both preselected codes into the
 * arguments. createContent reads them back and passes them to a Compose selector. The selector's
 * choice callback feeds setResultAndDismiss, and its cancel callback calls dismissWithResult.
 */
package picker

import currency.CurrencyCodeList
import app.res2.StringIds
import su.fentelin.paymaster.R
import app.ui.animatedtext.CardView
import app.ui.animatedtext.CurrencyPairPickerScaffold
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import ui.pickers.CurrencyPairPickerBody

class CurrencyPairPickerDialog : PickerDialogFragment() {

    companion object {

        /**
         * Either preselected code may be null. putString stores the null, and createContent reads
         * it back as null and passes it to the selector unchanged.
         */
        fun show(
            codeList: CurrencyCodeList,
            selectedCurrencyCode1: String?,
            selectedCurrencyCode2: String?,
            fm: FragmentManager
        ) {
            val dialog = CurrencyPairPickerDialog()
            val args = Bundle()
            args.putParcelable("code_list", codeList)
            args.putString("selected_first", selectedCurrencyCode1)
            args.putString("selected_second", selectedCurrencyCode2)
            dialog.arguments = args
            // The tag is the class's simple name, so every instance shown on the same manager uses
            // one tag.
            dialog.show(fm, CurrencyPairPickerDialog::class.simpleName)
        }
    }

    /**
     * A blank code is left out of the bundle, so the listener finds that key absent. For example,
     * "USD" and "" yield a bundle holding only currency_code_1.
     */
    private fun setResultAndDismiss(currencyCode1: String, currencyCode2: String) {

        val resultBundle = Bundle()

        if (!currencyCode1.isBlank()) {
            resultBundle.putString("currency_code_1", currencyCode1)
        }

        if (!currencyCode2.isBlank()) {
            resultBundle.putString("currency_code_2", currencyCode2)
        }

        parentFragmentManager.setFragmentResult("currency_pair_picker_result", resultBundle)
        // dismissAllowingStateLoss closes the dialog even after the host state was saved, where
        // plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion throws if code_list is missing. show always puts it, because its
        // codeList parameter is non-null.
        val codeList = requireArguments().getParcelable<CurrencyCodeList>("code_list")!!
        val selectedCurrencyCode1 = requireArguments().getString("selected_first")
        val selectedCurrencyCode2 = requireArguments().getString("selected_second")

        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The separator strings are resolved once, outside setContent, so recomposition reuses
            // the same list.
            val separators = listOf(
                getString(StringIds.separatorFirst),
                getString(StringIds.separatorSecond),
                getString(StringIds.separatorThird)
            )
            setContent {
                CardView(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    CurrencyPairPickerScaffold.HeaderImage(
                        painterResource(R.drawable.currency_pair_icon),
                        contentModifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 8.dp)
                    )
                    CurrencyPairPickerBody.CurrencyPairSelector(
                        separators = separators,
                        codeList = codeList,
                        selectedCurrencyCode1 = selectedCurrencyCode1,
                        selectedCurrencyCode2 = selectedCurrencyCode2,
                        errorMessage = getString(StringIds.currencyPairError),
                        onCurrenciesSelected = { first, second ->
                            setResultAndDismiss(first, second)
                        },
                        cancelFunction = {
                            dismissWithResult()
                        }
                    )
                }
            }
        }
    }
}
