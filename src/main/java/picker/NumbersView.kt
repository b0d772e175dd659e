/*
 * Shows every number in a range as a bordered, scrollable column of rows, tints the row equal to
 * selected, and reports taps through onSelect. The caller owns the selection: the tint only moves
 * when it recomposes this view with a new selected value.
 */
package picker

import su.fentelin.paymaster.R
import logging.Logger
import su.fentelin.paymaster.R as PaletteR
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NumbersView(
    modifier: Modifier = Modifier,
    range: IntRange,
    selected: Int,
    onSelect: (Int) -> Unit
) {
    // Start scrolled to the selected number, or to the top if it is not in the range.
    val index = range.indexOfFirst { number ->
        number == selected
    }
    // indexOfFirst returns -1 when there is no match; for example, 5..20 with selected 8 gives 3,
    // while selected 30 gives 0.
    val initialPosition = if (index >= 0) index else 0

    // The initial index is read only when the state is first remembered, so a later change to
    // selected tints a different row but does not scroll to it.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialPosition)
    val textSize by rememberUpdatedState(16.sp)

    Box(
        modifier = modifier.border(1.dp, colorResource(R.color.numberBorder), RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(state = listState) {
            // Each number in the range becomes its own item, keyed by the number itself, so keys
            // stay unique, and the log call runs for every number, not just visible ones.
            range.forEach { number ->
                Logger.log("number: $number")
                item(
                    key = number
                ) {
                    Box(
                        modifier = Modifier
                            .height(dimensionResource(R.dimen.numberItemHeight))
                            .fillMaxWidth()
                            .background(colorResource(if (selected == number) PaletteR.color.selectedBackground else PaletteR.color.itemBackground)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A tap calls onSelect with this row's number; it does not change the tint
                        // until the caller updates selected.
                        Text(
                            number.toString(),
                            modifier = Modifier
                                .clickable(onClick = { onSelect(number) })
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp),
                            color = colorResource(R.color.numberText),
                            fontSize = textSize,
                            textAlign = TextAlign.Center
                        )
                    }

                    // The divider sits inside each item, below its row, so the last row also gets
                    // one.
                    Divider()
                }
            }
        }
    }
}
