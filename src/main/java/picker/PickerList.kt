/*
 * Builds the currency picker's Compose body from three states the caller owns: indexState holds
 * the tab, queryState holds the search text, and selectedState holds the highlighted currency
 * code. This composable writes those states and draws items exactly as given; nothing here filters
 * items by tab or query. A tap also launches CurrencyPicker.selectItem in the caller's scope.
 */
package picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import currency.CurrencyItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The currency picker's body: the group tabs, the search field and the currencies. A tap marks the
 * currency and hands it to the picker, which sends it back.
 */
@Composable
internal fun PickerList(
    labels: List<String>,
    items: List<CurrencyItem>,
    scope: CoroutineScope,
    picker: CurrencyPicker,
    indexState: MutableIntState,
    selectedState: MutableState<String>,
    queryState: MutableState<String>
) {
    Column {
        // Tapping a tab writes its index back to indexState, which moves the selected tab.
        TabRow(selectedTabIndex = indexState.intValue) {
            labels.forEachIndexed { index, label ->
                Tab(
                    selected = index == indexState.intValue,
                    onClick = { indexState.intValue = index },
                    text = { Text(label) }
                )
            }
        }
        // The search field is single-line and full width, and every keystroke replaces queryState.
        TextField(
            value = queryState.value,
            onValueChange = { queryState.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
        LazyColumn {
            items(items) { item ->
                val selected = item.code() == selectedState.value
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (selected) MaterialTheme.colors.primary.copy(alpha = 0.2f) else MaterialTheme.colors.surface)
                        .clickable {
                            selectedState.value = item.code()
                            // The selection is recorded first so the row highlights at once. The
                            // code is then handed to the picker in a coroutine.
                            scope.launch { CurrencyPicker.selectItem(picker, item.code()) }
                        }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Text(item.code(), modifier = Modifier.padding(end = 16.dp))
                    Text(item.name())
                }
            }
        }
    }
}
