/*
 * Wraps the picker list in a padded card of fixed height, passing through the filtered items,
 * labels and the state holders that CurrencyPicker created.
 */
package picker

import app.ui.animatedtext.CardView
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import currency.CurrencyItem
import app.dimens.DimenRes
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own; the three state holders are the remembered ones from CurrencyPicker,
 * so writes through them recompose that content block.
 */
internal class PickerContent(
    private val labels: List<String>,
    private val items: List<CurrencyItem>,
    private val scope: CoroutineScope,
    private val picker: CurrencyPicker,
    private val indexState: MutableIntState,
    private val selectedState: MutableState<String>,
    private val queryState: MutableState<String>
) {
    @Composable
    fun renderContent() {
        // The card gets 16 dp of horizontal padding, and its height comes from a dimension
        // resource rather than from its content.
        CardView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(dimensionResource(DimenRes.pickerHeight))
        ) {
            PickerList(
                labels = labels,
                items = items,
                scope = scope,
                picker = picker,
                indexState = indexState,
                selectedState = selectedState,
                queryState = queryState
            )
        }
    }
}
