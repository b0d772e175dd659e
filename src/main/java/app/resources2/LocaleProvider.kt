package app.resources2

import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** The device's locale, zone and clock, and new ids. */
object LocaleProvider {

    fun currentLocale(): Locale = Locale.getDefault()

    fun zoneId(): String = TimeZone.getDefault().id

    fun currentTime(): Long = System.currentTimeMillis()

    fun generateId(): String = UUID.randomUUID().toString()
}
