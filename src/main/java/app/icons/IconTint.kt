package app.icons

import android.content.Context
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import app.budget.icon.Icon2
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType

/** Shows an [Icon2] on a plain image view: its picture tinted with its colour, and a row background of that colour. */
object IconTint {

    fun applyIcon(view: ImageView, icon: Icon2) {
        view.setImageResource(icon.getIconRes(view.context))
        view.setColorFilter(icon.color())
    }

    /** A light wash of the icon's colour; the plain list-item colour when there is no icon. */
    fun backgroundColor(context: Context, icon: Icon2?): Int =
        icon?.let { ColorUtils.setAlphaComponent(it.color(), 0x20) } ?: resolveColor(context, ColorType.ListItem)
}
