package nordevel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.subscription.SubscriptionScreen
import picker.ListRow
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction

/**
 * The quick-add picker's card: the tabs of [buttonTitles] (templates, scheduled transactions) over the list of the
 * one chosen; the scheduled transactions under the tabs of [dateTitles] (periodic, one-off) and, while periodic
 * ones are shown, of [periodTitles], the one at [periodIndex] marked.
 */
@Composable
fun CardContent(
    buttonTitles: List<String>,
    picker: NordeVelPicker,
    dateTitles: List<String>,
    clickDate: (Int) -> Unit,
    periodTitles: List<String>,
    selectPeriod: (Int) -> Unit,
    clickNewTransaction: (Transaction) -> Unit,
    clickTransaction: (Transaction) -> Unit,
    state: State<NordeVelPickerViewState>,
    periodIndex: MutableIntState,
) {
    val viewModel = picker.viewModel
    val value = state.value
    Column {
        Tabs(buttonTitles, value.type.ordinal) { viewModel.setFilterType(NordeVelPickerViewState.PickerType.entries[it]) }
        if (value.type == NordeVelPickerViewState.PickerType.TEMPLATES) {
            TemplatesView(
                Modifier.weight(1f), value.templates, clickNewTransaction, clickTransaction,
                viewModel::toggleTemplateSeparator, viewModel::toggleSeparatorState, viewModel::loadAccount,
            )
        } else {
            Tabs(dateTitles, if (value.period == Period.ONE_SHOT) 1 else 0, clickDate)
            if (value.period != Period.ONE_SHOT) Tabs(periodTitles, periodIndex.intValue, selectPeriod)
            ScheduledTransactionsView(
                value.lockAddItem, Modifier.weight(1f), value.scheduledTransactions, clickNewTransaction, clickTransaction,
                viewModel::updateListType, viewModel::updateListType, viewModel::updateDateRange,
            ) { SubscriptionScreen.open(picker.requireActivity(), "quick_add_picker") }
        }
    }
}

/** A row of [titles], the one at [selected] marked; a tap hands on the index tapped. */
@Composable
private fun Tabs(titles: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    Row {
        titles.forEachIndexed { index, title ->
            ListRow(Modifier.weight(1f).clickable { onSelect(index) }, title, index == selected, TextAlign.Center)
        }
    }
}
