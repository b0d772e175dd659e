package util

import android.content.Context
import android.text.format.DateUtils

object DurationFormatter {

    /** A span of time as minutes and seconds, e.g. "00:30", "10:00". */
    @JvmStatic
    fun format(context: Context, millis: Long): String = DateUtils.formatElapsedTime(millis / 1000)
}
