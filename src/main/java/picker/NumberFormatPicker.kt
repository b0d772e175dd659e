/*
 * Shows every DecimalSeparator entry as a scrollable list inside a bordered card, and reports a
 * tapped entry through a callback. NumberFormatsView owns the scroll state and builds one
 * NumberFormatRow plus a divider per entry. NumberFormatRow only draws a row. Selection travels as
 * the entry's ordinal, and neither function stores it, so the caller must pass the new value back
 * in for the highlight to move.
 */
package picker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.composeColor
import app.res2.ColorIds
import app.res2.DimenIds
import app.ui.animatedtext.CardView
import app.ui.animatedtext.Divider2
import ksa.paymaster.shared.ui.theme.ColorType
import numberformat.DecimalSeparator

/**
 * Draws one full-width row whose background colour depends on selected and whose height comes from
 * a dimension resource.
 */
@Composable
fun NumberFormatRow(modifier: Modifier = Modifier,
                    format: DecimalSeparator,
                    selected: Boolean) {
    // Read during composition because displayName needs a Context.
    val context = LocalContext.current
    Row(
        modifier
            .fillMaxWidth().height(dimensionResource(DimenIds.dimen04))
            .background(composeColor(if (selected) ColorType.ListItemSelected else ColorType.ListItem)),
        horizontalArrangement = (Arrangement.Start),
        verticalAlignment = (Alignment.Top)
    ) {
        // weight(1f) gives the label all the width left in the row, and its own alignment centres
        // it vertically even though the Row aligns children to Top.
        Text(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically).
            padding(horizontal = 8.dp, vertical = 0.dp),
            text = format.displayName(context),
            color = composeColor(ColorType.Text1),
            fontSize = 16.sp
        )
    }
}

@Composable
fun NumberFormatsView(modifier: Modifier = Modifier, selected: Int, onSelect: (Int) -> Unit) {
    // The selected ordinal also sets the first visible index, so selected = 2 opens with the third
    // entry at the top; this applies only on first composition, and later changes do not scroll
    // the list.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = selected)
    CardView(
        modifier.border(1.dp, colorResource(ColorIds.color05), shape = RoundedCornerShape(4.dp))) {
        LazyColumn(state = listState) {
            // Entries come in ordinal order, so index equals ordinal here.
            val formats = DecimalSeparator.entries.toTypedArray()
            items(count = formats.size,
                itemContent = { index ->
                    val format = formats[index]
                    val isSelected = (format.ordinal == selected)
                    Column(
                        modifier = Modifier.background(color = Color.White),
                        verticalArrangement = (Arrangement.Top),
                        horizontalAlignment = (Alignment.Start)
                    ) {
                        // The caller's clickable makes the whole row the tap target.
                        NumberFormatRow(
                            modifier = Modifier.clickable(onClick = { onSelect(format.ordinal) }),
                            format,
                            selected = isSelected
                        )
                        // A divider follows each row, the last one included.
                        Divider2()
                    }
                }
            )
        } // LazyColumn
    } // CardView
}
