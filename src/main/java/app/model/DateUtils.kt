/*
 * Converts between strings and GMTDate using a caller-given pattern and time zone, with a fresh
 * US-locale SimpleDateFormat per call so no formatter is shared.
 */
package app.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ksa.paymaster.shared.entity.GMTDate

import app.resources2.AppLogger

fun String.parseDate(dateFormat: String, timezone: String): GMTDate? {
    val dateFormatter = SimpleDateFormat(dateFormat, Locale.US).apply {
        // TimeZone.getTimeZone turns an unrecognized zone id into GMT without any error.
        this.timeZone = TimeZone.getTimeZone(timezone)
    }
    return try {
        dateFormatter.parse(this)?.let { GMTDate(it.time) }
    } catch (e: ParseException) {
        AppLogger.log("ParseDate", "", e)
        null
    }
}

fun GMTDate.formatDate(dateFormat: String, timezone: String): String = SimpleDateFormat(dateFormat, Locale.US)
    .apply { this.timeZone = TimeZone.getTimeZone(timezone) }
    .format(toDate())

/**
 * Wraps the timestamp, read as epoch milliseconds just as parseDate stores it.
 */
fun GMTDate.toDate() = Date(timestamp)
