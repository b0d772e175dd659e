package timezone

import java.util.TimeZone

/** The device's time zone, by id (e.g. "Europe/Moscow"), as transactions store it. */
object TimeZoneHolder {

    @JvmStatic
    fun get(): String = TimeZone.getDefault().id

    val timeZone: String
        get() = get()

    fun getId(): String = get()

    fun current(): String = get()

    fun currentZone(): String = get()

    fun currentTimeZone(): String = get()

    fun currentTimezone(): String = get()

    /** The zone of a stored id; the device's zone when there is none. */
    fun toTimeZone(id: String?): TimeZone = if (id.isNullOrBlank()) TimeZone.getDefault() else TimeZone.getTimeZone(id)
}
