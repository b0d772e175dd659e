/*
 * Draws one clickable action row for a lazy list: a one-line title, an icon with an optional lock
 * badge, and a divider below. A tap vibrates and then calls one of two callbacks. The badge and
 * that choice use the same test, so the badge shows exactly when a tap would call onOrganize.
 */
package nordevel

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.animatedtext.Divider2
import app.colors.composeColor
import app.category.Vibrations
import app.res2.ColorIds
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res2.StringIds
import ksa.paymaster.shared.ui.theme.ColorType

/**
 * Routes a tap. Only the size of list matters, and its elements are never read. Example:
 * lockEnabled true with 3 elements calls onOrganize, while lockEnabled true with 1 element, or
 * lockEnabled false with any size, calls onNewTransaction.
 */
private fun handleClick(context: Context, lockEnabled: Boolean, list: List<*>, onOrganize: () -> Unit, onNewTransaction: () -> Unit) {
    Vibrations.vibrateLong(context)
    if (lockEnabled && list.size > 1) {
        onOrganize.invoke()
    } else {
        onNewTransaction.invoke()
    }
}

/**
 * Context is used only for the tap vibration; all resources come from the Compose resource
 * helpers.
 */
@Composable
fun LazyItemScope.renderContent(context: Context, lockEnabled: Boolean, list: List<*>, onOrganize: () -> Unit, onNewTransaction: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row, not just the text or icon, is the click target, and its height comes from
        // the shared list item dimension.
        Row(
            modifier = Modifier
                .height(dimensionResource(id = DimenIds.listItemHeight))
                .background(composeColor(ColorType.ListItem))
                .clickable { handleClick(context, lockEnabled, list, onOrganize,  onNewTransaction) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the icon, so a long title ends
            // in an ellipsis rather than pushing the icon out.
            Text(
                text = stringResource(id = StringIds.actionRowTitle),
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 8.dp),
                color = colorResource(ColorIds.listItemContent),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Box {
                Icon(
                    painter = painterResource(id = DrawableIds.actionRowIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .align(Alignment.Center),
                    tint = colorResource(ColorIds.listItemContent)
                )

                // Lock badge in the top end corner
                if (lockEnabled && list.size > 1) {
                    // Drawn after the icon in the same Box, so it overlaps the icon at the top
                    // end; this test must stay in step with handleClick.
                    Image(
                        painter = painterResource(id = DrawableIds.lock),
                        contentDescription = "Lock",
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
        Divider2()
    }

}
