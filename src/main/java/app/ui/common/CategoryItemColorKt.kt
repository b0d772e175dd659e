/*
 * Picks a chart list item's background color: the theme's ListItem color when the item has no
 * member, otherwise a color blended from the member's icon.
 */
@file:JvmName("CategoryItemColorKt")

package app.ui.common

import android.content.Context
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import su.fentelin.paymaster.model.CategoryChartListItem

fun CategoryChartListItem.getItemColor(context: Context): Int {
    return if (this.member == null) {
        resolveColor(context, ColorType.ListItem)
    } else {
        getBlendedBackgroundColor(this.member.icon, context)
    }
}
