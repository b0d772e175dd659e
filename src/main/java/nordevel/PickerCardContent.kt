/*
 * Draws the picker inside a Material card. The class keeps titles, a picker, click and period
 * callbacks, a view-state holder and a mutable period index, and renderCards passes them all
 * unchanged to CardContent. Nothing is read or changed here, so state updates happen in
 * CardContent or its callers.
 */
package nordevel

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.dimens.DimenRes
import app.res2.ColorIds
import su.fentelin.paymaster.model.Transaction

class PickerCardContent(
    private val buttonTitles: List<String>,
    private val picker: NordeVelPicker,
    private val dateTitles: List<String>,
    private val periodTitles: List<String>,
    private val clickDate: (Int) -> Unit,
    private val selectPeriod: (Int) -> Unit,
    private val clickNewTransaction: (Transaction) -> Unit,
    private val clickTransaction: (Transaction) -> Unit,
    private val state: State<NordeVelPickerViewState>,
    private val periodIndex: MutableIntState
) {
    @Composable
    fun renderCards() {
        // The height comes from a dimension resource rather than from the content, so the card
        // keeps a fixed height inside its 16dp horizontal inset.
        Card(
            backgroundColor = colorResource(ColorIds.card_background),
            modifier = Modifier.padding(horizontal = 16.dp).height(dimensionResource(DimenRes.picker_card_height))
        ) {
            // The arguments are positional and follow CardContent's order, not the constructor's,
            // so clickDate sits between dateTitles and periodTitles.
            CardContent(
                buttonTitles,
                picker,
                dateTitles,
                clickDate,
                periodTitles,
                selectPeriod,
                clickNewTransaction,
                clickTransaction,
                state,
                periodIndex
            )
        }
    }
}
