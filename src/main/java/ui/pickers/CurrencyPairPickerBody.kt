/*
 * Holds a Compose picker for an ordered pair of currency codes. The selector keeps both codes as
 * local state and shows two scrollable columns of the same codes. It reports a pair only when both
 * codes are set and differ. Each column renders the code list's sections with optional headers and
 * highlights its current code. Cancel only calls the given function.
 */
package ui.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import currency.CurrencyCodeList

/** Two currencies picked side by side, each from the code list's three sections. */
object CurrencyPairPickerBody {

    /**
     * Picking the second code of a pair hands both on at once; a pair of one code twice shows
     * [errorMessage] instead. [separators] head the list's first, second and third sections.
     */
    @Composable
    fun CurrencyPairSelector(
        separators: List<String>,
        codeList: CurrencyCodeList,
        selectedCurrencyCode1: String?,
        selectedCurrencyCode2: String?,
        errorMessage: String,
        onCurrenciesSelected: (String, String) -> Unit,
        cancelFunction: () -> Unit,
    ) {
        // remember has no key, so new selectedCurrencyCode1 or selectedCurrencyCode2 values on a
        // later recomposition do not reset the picked codes; a null code starts as empty.
        var first by remember { mutableStateOf(selectedCurrencyCode1.orEmpty()) }
        var second by remember { mutableStateOf(selectedCurrencyCode2.orEmpty()) }
        // Two empty codes do not count as the same, so the error shows only when both columns hold
        // one real code.
        val same = first.isNotBlank() && first == second

        fun picked(newFirst: String, newSecond: String) {
            first = newFirst
            second = newSecond
            // Every valid change reports again: with USD and EUR picked, choosing GBP in the first
            // column reports (GBP, EUR), while choosing EUR there only updates the state and shows
            // the error.
            if (newFirst.isNotBlank() && newSecond.isNotBlank() && newFirst != newSecond) {
                onCurrenciesSelected(newFirst, newSecond)
            }
        }

        Column(Modifier.padding(8.dp)) {
            // The two columns split the fixed 320 dp height's width equally, and each scrolls on
            // its own.
            Row(Modifier.height(320.dp)) {
                // Each column changes only its own code and keeps the other code as it stands.
                CodeColumn(Modifier.weight(1f), separators, codeList, first) { picked(it, second) }
                CodeColumn(Modifier.weight(1f), separators, codeList, second) { picked(first, it) }
            }
            if (same) {
                Text(errorMessage, color = MaterialTheme.colors.error, modifier = Modifier.padding(8.dp))
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = cancelFunction) { Text(stringResource(android.R.string.cancel)) }
            }
        }
    }

    @Composable
    private fun CodeColumn(
        modifier: Modifier,
        separators: List<String>,
        codeList: CurrencyCodeList,
        selected: String,
        onPick: (String) -> Unit,
    ) {
        // The sections are taken in a fixed order, so each one lines up with the separator at the
        // same index.
        val sections = listOf(codeList.first, codeList.second, codeList.third)
        LazyColumn(modifier) {
            sections.forEachIndexed { index, codes ->
                val shown = codes.filterNot(String::isBlank)
                // A section with no non-blank codes is skipped together with its header.
                if (shown.isEmpty()) return@forEachIndexed
                // A missing separator leaves its section without a header; with two separators,
                // for example, the third section shows only codes.
                separators.getOrNull(index)?.let { title ->
                    item { Text(title, style = MaterialTheme.typography.caption, modifier = Modifier.padding(8.dp)) }
                }
                // The picked code gets a tinted background; a code listed in more than one section
                // is highlighted in each of them.
                items(shown) { code ->
                    Text(
                        code,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (code == selected) MaterialTheme.colors.primary.copy(alpha = 0.2f) else MaterialTheme.colors.surface)
                            .clickable { onPick(code) }
                            .padding(12.dp),
                    )
                }
            }
        }
    }
}
