/*
 * Renders a bordered card holding a scrollable list of the ThemeMode values in a GalviRoState, one
 * row per value with a divider under each. The row whose value equals selectedFormat gets the
 * selected background and a trailing icon. Tapping a row only hands its value to onSelect, so the
 * highlight moves only when the caller passes in a new state. On first composition the list
 * scrolls to the selected row.
 */
package galviro

import app.model.ThemeMode
import app.colors.composeColor
import app.res2.ColorIds
import app.res2.DimenIds
import app.res2.DrawableIds
import app.ui.animatedtext.CardView
import app.ui.animatedtext.Divider2
import app.ui.common.getDisplayName
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ksa.paymaster.shared.ui.theme.ColorType

@Composable
public fun DateFormatsView(modifier: Modifier = Modifier, state: GalviRoState, onSelect: (ThemeMode) -> Unit) {
   // Remembered so the scroll position survives recomposition and can be moved by the effect
   // below.
   val listState = rememberLazyListState()

   // Bring the selected format into view on first composition
   LaunchedEffect(null) {
      // The constant key means this runs once and does not rerun when the state changes later;
      // indexOf gives -1 when the selection is not in the array, and index 0 is already at the
      // top, so only a positive index scrolls, e.g. a selection at position 3 gives
      // scrollToItem(3).
      val index = state.formats.indexOf(state.selectedFormat)
      if (index > 0) listState.scrollToItem(index)
   }

   CardView(
      modifier = modifier.border(
         width = 1.dp,
         color = colorResource(ColorIds.color05),
         shape = RoundedCornerShape(4.dp)
      )
   ) {
      LazyColumn(modifier = Modifier, state = listState) {
         items(state.formats.size) { index ->
            val format = state.formats[index]
            // Selection is decided by equality with state.selectedFormat.
            FormatRow(format = format, selected = format == state.selectedFormat, onSelect = onSelect)
            // Drawn after every row, the last one included.
            Divider2()
         }
      }
   }
}

@Composable
public fun FormatRow(modifier: Modifier = Modifier, format: ThemeMode, selected: Boolean, onSelect: (ThemeMode) -> Unit) {
   val context = LocalContext.current
   // The selected flag picks the background colour, and a click reports this row's value without
   // changing any local state.
   Row(
      modifier = modifier
         .fillMaxWidth()
         .height(dimensionResource(DimenIds.dimen04))
         .background(composeColor(if (selected) ColorType.ListItemSelected else ColorType.ListItem))
         .clickable { onSelect(format) },
      verticalAlignment = Alignment.CenterVertically
   ) {
      // weight(1f) gives the text the width the icon leaves, and long names are cut to one line
      // with an ellipsis, so the icon stays visible.
      Text(
         text = format.getDisplayName(context),
         modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically)
            .padding(horizontal = 8.dp),
         color = composeColor(ColorType.Text2),
         fontSize = 16.sp,
         overflow = TextOverflow.Ellipsis,
         maxLines = 1
      )
      if (selected) {
         Icon(
            painter = painterResource(DrawableIds.drawable054),
            contentDescription = null,
            modifier = Modifier
               .align(Alignment.CenterVertically)
               .size(20.dp),
            tint = composeColor(ColorType.Text1)
         )
         // Keeps the icon off the row's trailing edge.
         Spacer(Modifier.width(8.dp))
      }
   }
}
