/*
 * Renders a scrollable list of strings in which one row can be highlighted. ListView wraps a
 * LazyColumn in a bordered card and builds one ListRow and one divider for each array index. A tap
 * reports that row's index through onSelect. The selection is not stored here: the caller passes
 * selected and must update it from onSelect for the highlight to move. ListRow only picks its
 * background from the selected flag and draws the text.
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.composeColor
import app.res2.ColorIds
import app.res2.DimenIds
import app.ui.animatedtext.CardView
import app.ui.animatedtext.Divider2
import ksa.paymaster.shared.ui.theme.ColorType

@Composable
fun ListRow(
    modifier: Modifier = Modifier,
    item: String,
    selected: Boolean,
    textAlign: TextAlign
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(DimenIds.dimen04))
            .background((if (selected) ColorType.ListItemSelected else ColorType.ListItem).composeColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            item,
            modifier = Modifier
                .weight(1.0f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            color = ColorType.Text1.composeColor, fontSize = 16.sp, textAlign = textAlign
        )
    }
}

@Composable
fun ListView(
    modifier: Modifier = Modifier,
    data: Array<String>,
    selected: Int, onSelect: (Int) -> Unit,
    textAlign: TextAlign = TextAlign.Start
) {
    // The selected index sets the first visible item only when this state is first remembered. For
    // example, selected = 5 opens with row 5 at the top, and later changes to selected do not
    // scroll the list.
    val listState = rememberLazyListState(selected)
    CardView(
        modifier
            .border(
                width = 1.dp,
                color = colorResource(ColorIds.color05),
                shape = RoundedCornerShape(4.dp)
            )
    ) {
        LazyColumn(state = listState) {
            // An empty array gives an empty bordered card.
            items(data.size) { index ->
                Column(
                    modifier = Modifier.background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ListRow(
                        modifier = Modifier.clickable { onSelect(index) },
                        item = data[index],
                        selected = index == selected,
                        textAlign = textAlign
                    )
                    Divider2()
                }
            }
        }
    }
}
