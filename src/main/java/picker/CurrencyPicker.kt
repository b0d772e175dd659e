/*
 * Shows a dialog for picking a currency code from three groups (all, recent, popular) and returns
 * the choice as a fragment result. show packs the code list and current selection into arguments,
 * and createContent reads them back, builds the three item lists and hosts a Compose tree. That
 * tree keeps remembered state for the chosen group, the search text and the selected code. Each
 * recomposition filters the active group by the query, matching code or name without regard to
 * case, and hands the result to PickerContent. selectItem must be called from a coroutine; it
 * waits, publishes the code under the key currency_picker_result and dismisses the dialog.
 */
package picker

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import currency.CurrencyCodeList
import currency.CurrencyItem
import kotlinx.coroutines.delay
import app.res2.StringIds
import ui.theme.AppTheme

class CurrencyPicker : PickerDialogFragment() {

    private var allItems: List<CurrencyItem> = emptyList()
    private var recentItems: List<CurrencyItem> = emptyList()
    private var popularItems: List<CurrencyItem> = emptyList()

    override fun createContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the arguments lack "code_list", so the dialog must be opened through
        // show or with equivalent arguments.
        val codeList = requireArguments().getParcelable<CurrencyCodeList>("code_list")!!
        val selected = requireArguments().getString("selected")

        // Blank codes are dropped before wrapping, so an empty entry never becomes a row; the
        // lists are built once per view creation and reused across recompositions.
        allItems = codeList.allCodes().filterNot(String::isBlank).map(::CurrencyItem)
        recentItems = codeList.recentCodes().filterNot(String::isBlank).map(::CurrencyItem)
        popularItems = codeList.popularCodes().filterNot(String::isBlank).map(::CurrencyItem)

        val composeView = ComposeView(inflater.context)
        composeView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        composeView.setContent {
            val scope = rememberCoroutineScope()
            val labels = listOf(
                stringResource(StringIds.labelAll),
                stringResource(StringIds.labelRecent),
                stringResource(StringIds.labelPopular)
            )
            // remember keeps these states across recompositions; the starting group follows the
            // incoming selection, e.g. a code found among the recent codes starts on index 1.
            val index = remember { mutableIntStateOf(groupIndexOf(codeList, selected)) }
            val query = remember { mutableStateOf("") }
            val selectedCode = remember { mutableStateOf(selected ?: "") }

            // Reading the states here makes this block recompose when the group or query changes;
            // any index other than 1 or 2 falls back to all items.
            val source = when (index.readIndex()) {
                1 -> recentItems
                2 -> popularItems
                else -> allItems
            }
            // An empty query keeps every item, because every string contains the empty string.
            val filtered = source.filter {
                it.code().contains(query.readQuery(), ignoreCase = true) ||
                    it.name().contains(query.readQuery(), ignoreCase = true)
            }

            AppTheme {
                PickerContent(
                    labels = labels,
                    items = filtered,
                    scope = scope,
                    picker = this@CurrencyPicker,
                    indexState = index,
                    selectedState = selectedCode,
                    queryState = query
                ).renderContent()
            }
        }

        return composeView
    }

    // Initial group: 1 if the selected code is among the recent codes, 2 if among the popular ones, else 0.
    private fun groupIndexOf(codeList: CurrencyCodeList, selected: String?): Int {
        return when {
            selected == null || selected.isBlank() -> 0
            codeList.recentCodes().contains(selected) -> 1
            codeList.popularCodes().contains(selected) -> 2
            else -> 0
        }
    }

    private fun returnCurrencyResult(code: String) {
        val result = Bundle().apply {
            putString("currency_code", code)
        }
        // Listeners on the parent fragment manager must register for "currency_picker_result" and
        // read the code under "currency_code".
        parentFragmentManager.setFragmentResult("currency_picker_result", result)
        // Allowing state loss avoids the exception a plain dismiss throws once the host's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        fun show(codeList: CurrencyCodeList, selected: String?, fm: FragmentManager) {
            val dialog = CurrencyPicker()
            val args = Bundle().apply {
                putParcelable("code_list", codeList)
                putString("selected", selected)
            }
            dialog.arguments = args
            // The class's simple name serves as the fragment tag.
            dialog.show(fm, CurrencyPicker::class.simpleName)
        }

        // Delivers the chosen code after a short pause.
        internal suspend fun selectItem(dialog: CurrencyPicker, code: String) {
            // If the scope is cancelled during this 200 ms pause, no result is sent and the dialog
            // stays open.
            delay(200)
            dialog.returnCurrencyResult(code)
        }
    }
}

private fun MutableIntState.readIndex(): Int = this.intValue
private fun MutableState<String>.readQuery(): String = this.value
