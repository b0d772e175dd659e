/*
 * Lists delivery channels. Each pairs a fixed number string, returned by getNumber, with a
 * resource id that getLabel resolves to text through the Android context it is given.
 */
package app.target

import android.content.Context
import app.res2.StringIds
import app.resources2.StyleIds

enum class NotificationChannel(
    private val number: String,
    private val textRes: Int,
) {
    DRIVE("1", StringIds.drive),
    YANDEX_DISK("2", StyleIds.yandexDisk),
    SMS("3", StringIds.sms),
    PUSH("4", StringIds.push),
    NOTIFICATIONS("5", StringIds.notifications),
    ;

    fun getNumber() = number

    fun getLabel(context: Context): String {
        return context.getString(textRes)
    }
}
