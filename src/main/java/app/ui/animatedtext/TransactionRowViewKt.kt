/*
 * Renders one transaction row: a coloured category circle with its icon and a status badge, the
 * category name with a comment label, the account name, an amount and a date, all inside an
 * AnimatedScaleColorView whose height is RowDimens.height(). When showActions is true the content
 * row slides left by three row heights and three square buttons for copy, edit and delete are
 * placed at the right edge. The nullable color argument drives highlighting: the container, each
 * text and each action is marked selected when color equals that piece's own colour argument, so
 * passing null selects none of them.
 */
package app.ui.animatedtext

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.colors.composeColor
import app.colors.parseColor
import app.colors.toColorLong
import app.model.Money
import app.painter.PainterResource
import app.resources2.AppIcons
import app.resources2.IconProvider
import app.resources2.LocaleProvider
import app.ui.dimens.RowDimens

import ksa.paymaster.shared.entity.Account
import ksa.paymaster.shared.entity.Category
import ksa.paymaster.shared.ui.theme.ColorType

/**
 * All colour arguments default to theme colours from ColorType and are compared by value with
 * color. If two of them are equal, for example titleColor and secondaryColor, one color argument
 * selects both pieces at once.
 */
@Composable
fun TransactionRowView(
    category: Category,
    account: Account,
    iconProvider: IconProvider,
    modifier: Modifier = Modifier,
    color: Color? = null,
    showActions: Boolean = false,
    backgroundColor: Color = composeColor(ColorType.ListItem),
    titleColor: Color = composeColor(ColorType.Text1),
    secondaryColor: Color = composeColor(ColorType.Text2),
    amountColor: Color = composeColor(ColorType.Text4),
    dateColor: Color = composeColor(ColorType.Text3),
    deleteColor: Color = composeColor(ColorType.Delete),
    editColor: Color = composeColor(ColorType.Edit),
    copyColor: Color = composeColor(ColorType.Copy),
) {
    // The container is highlighted only when color matches backgroundColor. Inside it, the content
    // row's offset equals three row heights, which is exactly the width of the three square
    // actions. For example, with a row height of 56.dp the row moves 168.dp to the left, leaving
    // room for the buttons laid out at CenterEnd.
    AnimatedScaleColorView(
        color = backgroundColor,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .offset(x = if (showActions) -(RowDimens.height() * 3) else 0.dp)
                    .background(backgroundColor),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The square slot is one row height wide with 2.dp padding, and its children stack
                // in declaration order. The circle, sized at the row height minus 8.dp, is drawn
                // first. The 24.dp category icon sits on top of it, and the 18.dp status badge is
                // drawn last, in the top-end corner, so it overlaps the circle.
                Box(
                    modifier = Modifier
                        .size(RowDimens.height())
                        .padding(2.dp)
                        .align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Circle Icon
                    Box(
                        modifier = Modifier
                            .size(RowDimens.height() - 8.dp)
                            .background(
                                category.icon.color.parseColor().toColorLong(),
                                CircleShape
                            ).align(Alignment.Center),
                    )
                    // loadIcon can return null; in that case only the coloured circle is shown.
                    // The white tint keeps the glyph readable on whatever colour
                    // category.icon.color parses to.
                    LocaleProvider.loadIcon(iconProvider, category.icon)?.let {
                        Icon(
                            bitmap = it,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                    // The status badge does not depend on the category or the account, so every
                    // row shows the same icon.
                    Image(
                        painter = PainterResource.load(AppIcons.statusIcon()),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp).align(Alignment.TopEnd)
                    )
                }
                // weight(1f) gives this column all the width left between the icon slot and the
                // amount column, which pushes the amount column against the end edge.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Bottom alignment lines up the 16.sp title and the 14.sp label along their
                    // lower edges instead of centring text of different heights.
                    Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start){
                        AnimatedColorText(
                            text = category.name,
                            color = titleColor,
                            style = androidx.compose.material.MaterialTheme.typography.body1,
                            isSelected = color == titleColor,
                            fontSize = 16.sp,
                        )
                        // The weight here makes the label absorb the leftover width, so the title
                        // keeps its natural width and is measured first.
                        AnimatedColorText(
                            text = "(Comment)",
                            color = secondaryColor,
                            style = androidx.compose.material.MaterialTheme.typography.body2,
                            isSelected = color == secondaryColor,
                            modifier = Modifier.weight(1f),
                            fontSize = 14.sp,
                        )
                    }

                    // The account name uses the caption style and no explicit fontSize, so its
                    // size comes from the theme typography.
                    AnimatedColorText(
                        text = account.name,
                        color = secondaryColor,
                        style = androidx.compose.material.MaterialTheme.typography.caption,
                        isSelected = color == secondaryColor,

                    )
                }
                // End alignment keeps the amount and the date flush right, and the 8.dp end
                // padding keeps them off the container edge.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.End
                ) {
                    // The currency formatting follows account.currency, so the symbol and format
                    // change with the account.
                    AnimatedColorText(
                        text = Money(500.0, account.currency).formatCurrency(),
                        color = amountColor,
                        style = androidx.compose.material.MaterialTheme.typography.body1,
                        isSelected = color == amountColor,
                        fontSize = 16.sp,
                    )

                    // The date shares the end-aligned column with the amount and is highlighted
                    // only when color equals dateColor.
                    AnimatedColorText(
                        text = "12.06.2024", // Placeholder
                        color = dateColor,
                        style = androidx.compose.material.MaterialTheme.typography.caption,
                        isSelected = color == dateColor,
                    )
                }

            }
            if (showActions) {
                // Action icons (right-aligned)
                    RowAction(
                        painter = PainterResource.load(AppIcons.copyIcon()),
                        backgroundColor = copyColor,
                        contentDescription = "Copy",
                        modifier = Modifier
                            .size(RowDimens.height())
                            .align(Alignment.CenterEnd)
                            .offset(x = -RowDimens.height() * 2), // Смещаем влево
                        selectedColor = color
                    )
                    // Edit icon
                    RowAction(
                        painter = PainterResource.load(AppIcons.editIcon()),
                        backgroundColor = editColor,
                        contentDescription = "Edit",
                        modifier = Modifier
                            .size(RowDimens.height())
                            .align(Alignment.CenterEnd)
                            .offset(x = -RowDimens.height()), // Смещаем влево
                        selectedColor = color
                    )
                    // Delete icon
                    RowAction(
                        painter = PainterResource.load(AppIcons.deleteIcon()),
                        backgroundColor = deleteColor,
                        contentDescription = "Delete",
                        modifier = Modifier
                            .size(RowDimens.height())
                            .align(Alignment.CenterEnd),
                        selectedColor = color
                    )
                }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(RowDimens.height()),
        highlighted = color == backgroundColor,
    )
}
