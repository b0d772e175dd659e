/*
 * Turns colour values into what the UI draws. An AppColor becomes its swatch drawable, and a
 * ColorModel's colour string becomes a Compose Color with a fixed fallback.
 */
@file:JvmName("GoalColors")

package app.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import app.budget.icon.AppColor
import app.res2.DrawableIds
import su.fentelin.paymaster.model.colors.ColorModel

fun getColorDrawable(appColor: AppColor?, context: Context): Drawable? {
    // A missing colour shows the same swatch as AppColor.NONE.
    if (appColor == null) {
        return ContextCompat.getDrawable(context, DrawableIds.colorNone)
    }
    // The when covers every AppColor with no else branch, so adding a constant stops compilation
    // until it gets a drawable here.
    return when (appColor) {
        AppColor.RED_2 -> ContextCompat.getDrawable(context, DrawableIds.colorRed2)
        AppColor.YELLOW_2 -> ContextCompat.getDrawable(context, DrawableIds.colorYellow2)
        AppColor.GREEN_2 -> ContextCompat.getDrawable(context, DrawableIds.colorGreen2)
        AppColor.BLUE_2 -> ContextCompat.getDrawable(context, DrawableIds.colorBlue2)
        AppColor.PURPLE_2 -> ContextCompat.getDrawable(context, DrawableIds.colorPurple2)
        AppColor.BLUE -> ContextCompat.getDrawable(context, DrawableIds.colorBlue)
        AppColor.GREEN -> ContextCompat.getDrawable(context, DrawableIds.colorGreen)
        AppColor.RED -> ContextCompat.getDrawable(context, DrawableIds.colorRed)
        AppColor.YELLOW -> ContextCompat.getDrawable(context, DrawableIds.colorYellow)
        AppColor.PURPLE -> ContextCompat.getDrawable(context, DrawableIds.colorPurple)
        AppColor.GRAY -> ContextCompat.getDrawable(context, DrawableIds.colorGray)
        AppColor.NONE -> ContextCompat.getDrawable(context, DrawableIds.colorNone)
    }
}

fun ColorModel.parseColorModel(): Color {
    // Android's parser accepts forms such as "#RRGGBB" and "#AARRGGBB". Malformed text such as
    // "#12" throws IllegalArgumentException and yields the fallback colour below.
    return try {
        Color(android.graphics.Color.parseColor(color))
    } catch (e: IllegalArgumentException) {
        Color(0xFF395CAA)
    }
}
