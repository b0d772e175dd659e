/*
 * Static helpers marked @JvmStatic for Java callers. They pass keyboard, end-of-day and drawable
 * work on to app.category and format dates in the server's pattern.
 */
package su.fentelin.paymaster.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.category.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ActivityUtils {

    @JvmStatic
    fun showKeyboard(activity: Activity) = DateUtils.showKeyboard(activity)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // A null activity does nothing.
        activity?.let { DateUtils.hideKeyboard(it) }
    }

    /** A date as the server takes it: "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatServerDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)

    @JvmStatic
    fun toEndOfDay(date: Date): Date = DateUtils.endOfDay(date)

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap = app.category.drawableToBitmap(drawable)
}
