/*
 * Draws one clickable list row with a label that fills the free width, a trailing icon and a
 * divider below it. The row is built as an object that can stand in for a composable item lambda:
 * invoke hands off to renderActionItem, and a tap goes through runClickAction, which vibrates and
 * then calls the stored onClick. The Context given to the constructor is used only for that
 * vibration.
 */
package nordevel

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.category.Vibrations
import app.colors.composeColor
import app.res2.ColorIds
import app.res2.DimenIds
import app.res2.DrawableIds
import app.resources2.StyleIds
import app.ui.animatedtext.Divider2
import ksa.paymaster.shared.ui.theme.ColorType

/**
 * Implementing the composable function type (LazyItemScope) -> Unit lets an instance be passed
 * wherever such an item lambda is accepted.
 */
class ActionItemContent(
    private val context: Context,
    private val onClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        renderActionItem(scope)
    }

    @Composable
    fun renderActionItem(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .height(dimensionResource(id = DimenIds.dimen04))
                    .background(ColorType.ListItem.composeColor())
                    .clickable { runClickAction(context, onClick) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = StyleIds.actionItemLabel),
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 8.dp),
                    color = colorResource(ColorIds.color03),
                    fontSize = 16.sp
                )
                Icon(
                    painter = painterResource(id = DrawableIds.drawable048),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    tint = colorResource(id = ColorIds.color03)
                )
            }
            Divider2.divider()
        }
    }

    private fun runClickAction(context: Context, action: () -> Unit) {
        // The vibration runs before the callback, so the user still gets feedback if the action
        // throws.
        Vibrations.vibrateLong(context)
        action.invoke()
    }
}
