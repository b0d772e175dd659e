/*
 * Derives list-row colours from an icon's colour string, falling back to the gray AppColor when
 * the icon or its colour is null.
 */
@file:JvmName("ListItemColors")

package app.ui.common

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.colors.resolveColor
import app.res2.DrawableIds
import ksa.paymaster.shared.ui.theme.ColorType

fun getBlendedBackgroundColor(icon: Icon2?, context: Context): Int {
    // A ratio of 0.1 keeps 90% of the theme colour: a channel of 255 blended with 0 gives (int)
    // 229.5, which is 229.
    val blendedColor = ColorUtils.blendARGB(
            resolveColor(context, ColorType.ListItem),
            android.graphics.Color.parseColor(icon?.color ?: AppColor.GRAY.hexColor),
        0.1F
    )
    return blendedColor
}

fun getTintedDrawable(icon: Icon2?, context: Context?): Drawable? {
    val itemIcon = ContextCompat.getDrawable(context!!, DrawableIds.tintableIcon)?.apply {
        // SRC_ATOP paints the colour only over the icon's opaque pixels, keeping its shape; a null
        // context throws at the !! above.
        setColorFilter(android.graphics.Color.parseColor(icon?.color ?: AppColor.GRAY.hexColor), PorterDuff.Mode.SRC_ATOP)
    }
    return itemIcon
}
