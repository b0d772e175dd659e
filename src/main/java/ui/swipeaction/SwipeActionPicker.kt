/*
 * Draws one tappable row for a swipe action, with an icon and a text label chosen from the action
 * and a selection indicator at the end. A tap anywhere on the row passes the action to onSelect.
 * The row holds no selection state of its own, so the caller has to pass the new choice back in
 * through selected.
 */
package ui.swipeaction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.painter
import app.compose.toComposeColor
import app.model.SwipeAction
import app.resources2.AppColors
import app.theme.AppIcons

/**
 * The caller's modifier comes first in the chain, so it applies outside the row's own width,
 * height, background and click handling.
 */
@Composable
fun ActionRow(
    modifier: Modifier = Modifier,
    action: SwipeAction,
    selected: Boolean,
    onSelect: (SwipeAction) -> Unit,
) {
    // Both when expressions are exhaustive over the enum, so adding a SwipeAction constant fails
    // to compile until it gets an icon and a label here.
    val icon = when (action) {
        SwipeAction.DELETE -> AppIcons.deleteIcon()
        SwipeAction.EDIT -> AppIcons.editIcon()
        SwipeAction.COPY -> AppIcons.copyIcon()
    }
    val label = when (action) {
        SwipeAction.DELETE -> app.res2.StringIds.swipeActionDelete
        SwipeAction.EDIT   -> app.res2.StringIds.swipeActionEdit
        SwipeAction.COPY   -> app.res2.StringIds.swipeActionCopy
    }

    // Clicking only reports the action. The selected indicator changes only when the caller
    // recomposes with a new selected value.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(app.res2.DimenIds.rowHeight))
            .background(toComposeColor(AppColors.rowBackground()))
            .clickable { onSelect(action) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is null because the text label beside the icon already names the
        // action.
        Icon(
            painter = painter(icon),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            tint = toComposeColor(AppColors.textColor()),
        )
        // weight(1f) gives the label all the width left after the two icons, and long labels are
        // cut to one ellipsized line. The indicator always keeps its space, so the label's width
        // is the same whether or not the row is selected.
        Text(
            text = stringResource(label),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            color = toComposeColor(AppColors.textColor()),
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Selection indicator: always laid out, only visible for the selected action
        Icon(
            painter = painterResource(id = app.res2.DrawableIds.selectedIndicator),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 8.dp)
                .size(20.dp)
                .alpha(if (selected) 1.0f else 0.0f),
            tint = toComposeColor(AppColors.textColor()),
        )
    }
}
