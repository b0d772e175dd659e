package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import su.fentelin.paymaster.R

/** Shows the program's notifications in their channels. */
object NotificationHelper {
    private const val REMINDER_CHANNEL = "su.fentelin.paymaster.REMAINDER"

    fun createChannels(context: Context) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(REMINDER_CHANNEL, context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    /** Takes away the reminders still on show. */
    fun cancel(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.activeNotifications
            .filter { it.notification.channelId == REMINDER_CHANNEL }
            .forEach { manager.cancel(it.tag, it.id) }
    }

    /** Shows [title] and [text] under [id], replacing an earlier one with that id; a tap sends [intent]. */
    fun show(context: Context, id: Int, title: String, text: String, channelId: String, intent: PendingIntent) {
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
    }
}
