/*
 * Draws one fixed-height list row. On the left is a square slot with an optional clickable icon
 * and up to two corner badges. The title fills the middle, and an optional trailing column holds a
 * subtitle, a caption and an arrow. Selection is not a flag. It is worked out by comparing
 * selectedColor with the background, title and subtitle colors, and each result is handed to the
 * matching animated wrapper. The whole Row is the content lambda of AnimatedScaleColorView, which
 * also gets the background color and the sizing modifier.
 */
package app.ui.animatedtext

import app.colors.composeColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dimens.LIST_ITEM_HEIGHT
import androidx.compose.ui.res.painterResource
import ksa.paymaster.shared.ui.theme.ColorType
import resources.Drawables

@Composable
fun AccountRowView(
    modifier: Modifier = Modifier,
    selectedColor: Color? = null,
    backgroundColor: Color = composeColor(ColorType.ListItem),
    icon: ImageBitmap?,
    iconTint: Color = composeColor(ColorType.Text1),
    title: String,
    nameColor: Color = composeColor(ColorType.Text2),
    subtitle: String? = null,
    subtitleColor: Color = composeColor(ColorType.Text1),
    caption: AnnotatedString? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    showArrow: Boolean = false,
    showMyBadge: Boolean = false,
    showOnBadge: Boolean = false
) {
    // Each flag is true only when selectedColor equals that exact color, so the default null
    // leaves all three false. For example, selectedColor = nameColor marks only the title, unless
    // the background or subtitle color happens to be the same value.
    val selectedState = selectedColor == backgroundColor
    val selectedNameState = selectedColor == nameColor
    val selectedSubtitleState = selectedColor == subtitleColor

    // The caller's modifier is extended below with full width and LIST_ITEM_HEIGHT, so the Row's
    // fillMaxSize fills exactly that area.
    AnimatedScaleColorView(backgroundColor,{
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The slot is LIST_ITEM_HEIGHT wide and full height, so with 2dp padding the icon and
        // badges share one square area.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(LIST_ITEM_HEIGHT)
                .padding(2.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Click and long-click are attached to the 24dp icon only. The handler is disabled
            // when both callbacks are null, and each lambda calls its callback only if it is set.
            // With a null icon this slot has no click target.
            icon?.let {
                Icon(
                    bitmap = it,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                        .combinedClickable(
                            enabled = onClick != null || onLongClick != null,
                            onLongClick = {
                                onLongClick?.invoke()
                            },
                            onClick = {
                                onClick?.invoke()
                            }
                        ),
                    tint = iconTint
                )
            }

            // Badges are 17dp, with the my-badge at top-left and the on-badge at top-right. Both
            // can show at once, and they are drawn after the icon, so they sit on top of it.
            if (showMyBadge) {
                Image(
                    painter = painterResource(Drawables.myBadgeIcon()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(17.dp)
                        .align(Alignment.TopStart)
                )
            }

            if (showOnBadge) {
                Image(
                    painter = painterResource(Drawables.onBadgeIcon()),
                    contentDescription = null,
                    modifier = Modifier
                        .size(17.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }

        // weight(1f) gives the title whatever width is left after the leading slot and the
        // trailing column are measured, so a long title ends in an ellipsis instead of pushing the
        // subtitle out.
        Box(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {

            AnimatedColorText(
                text = title,
                color = nameColor,
                style = MaterialTheme.typography.body1,
                isSelection = selectedNameState,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

        }

        // A null or empty subtitle hides the whole trailing part, caption and arrow included, so
        // showArrow has no effect without a subtitle.
        if (subtitle != null && subtitle.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(end = 8.dp),
                horizontalAlignment = Alignment.End
            ) {
                AnimatedColorText(
                    text = subtitle,
                    color = subtitleColor,
                    style = MaterialTheme.typography.body1,
                    isSelection = selectedSubtitleState,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // The caption uses the fixed Text4 color and gets no selection flag, so it does
                // not react to selectedColor.
                if (caption != null && caption.isNotEmpty()) {
                    AnimatedAnnotatedColorText(
                        text = caption,
                        color = composeColor(ColorType.Text4),
                        style = MaterialTheme.typography.caption,
                        maxLines = 1
                    )
                }
            }

            // The arrow is tinted with subtitleColor, so it changes together with the subtitle's
            // configured color.
            if (showArrow) {
                Icon(
                    painter = painterResource(Drawables.arrowIcon()),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp),
                    tint = subtitleColor
                )

                // Keeps an 8dp end gap after the arrow, matching the subtitle column's end
                // padding.
                Spacer(Modifier.width(8.dp))
            }
        }

    }},modifier = modifier
        .fillMaxWidth()
        .height(LIST_ITEM_HEIGHT),
        highlighted = selectedState
    )

}
