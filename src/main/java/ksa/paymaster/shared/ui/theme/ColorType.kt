package ksa.paymaster.shared.ui.theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import su.fentelin.paymaster.R

/**
 * The colour roles of the app's lists and texts. A custom theme's palette may override each one
 * (AppColors); otherwise the role's colour resource gives it.
 */
enum class ColorType(val defaultColor: DefaultColor) {
    ListItem(DefaultColor(R.color.color_type_list_item)),
    ListItemSelected(DefaultColor(R.color.color_type_list_item_selected)),
    Title(DefaultColor(R.color.color_type_title)),
    Text1(DefaultColor(R.color.color_type_text1)),
    Text2(DefaultColor(R.color.color_type_text2)),
    Text3(DefaultColor(R.color.color_type_text3)),
    Text4(DefaultColor(R.color.color_type_text4)),
    Edit(DefaultColor(R.color.color_type_edit)),
    Delete(DefaultColor(R.color.color_type_delete)),
    Copy(DefaultColor(R.color.color_type_copy)),
}

/**
 * A colour given by a resource, resolved against the current theme's configuration.
 */
class DefaultColor(@ColorRes val resId: Int) {
    fun resolve(context: Context): Int = ContextCompat.getColor(context, resId)
}
