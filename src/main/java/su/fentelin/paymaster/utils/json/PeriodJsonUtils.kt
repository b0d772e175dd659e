package su.fentelin.paymaster.utils.json

import com.google.gson.JsonElement
import jsonutil.elementToString
import jsonutil.isNullOrAbsent

/**
 * Reading the period keys of the sync JSON: a missing key and JSON null both give null; numbers
 * may come as JSON numbers or as their text.
 */
object PeriodJsonUtils {

    /** A time in milliseconds, e.g. a budget's "start". */
    fun parseTimestamp(element: JsonElement?): Long? =
        if (isNullOrAbsent(element)) null else element!!.elementToString()?.toLongOrNull()

    /** The name of the requested period, e.g. "MONTH". */
    fun parsePeriodType(element: JsonElement?): String? =
        if (isNullOrAbsent(element)) null else element!!.elementToString()

    /** The number of the requested period within its type. */
    fun parsePeriodValue(element: JsonElement?): Int? =
        if (isNullOrAbsent(element)) null else element!!.elementToString()?.toIntOrNull()
}
