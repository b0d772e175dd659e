package app.budget.icon

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The icon of a category, account, tag, goal or fund: a picture from the catalogue and its colour
 * as a hex string ("#395caa"), the form both are stored in.
 */
@Parcelize
data class Icon2(
    @JvmField var image: IconImage,
    @JvmField var color: String,
) : Parcelable {

    constructor(image: IconImage, color: AppColor) : this(image, color.hexColor)

    /**
     * The colour as ARGB; a malformed hex string throws IllegalArgumentException.
     */
    fun color(): Int = Color.parseColor(color)

    fun getIconRes(context: Context): Int = image.getResId(context)

    fun iconRes(context: Context): Int = getIconRes(context)
}
