package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import su.fentelin.paymaster.R
import su.fentelin.paymaster.model.DetailedCurrencyChanges

/** Shows the program's notifications in their channels. */
object NotificationHelper {
    private const val REMINDER_CHANNEL = "su.fentelin.paymaster.REMAINDER"
    private const val CURRENCY_CHANNEL = "su.fentelin.paymaster.CURRENCIES"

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

    fun prepareCurrencyNotifications(context: Context) {
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(CURRENCY_CHANNEL, context.getString(R.string.currency_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    /** The change of a tracked pair over its period, e.g. "USD/EUR" and "Week: 3.5"; a tap opens the app. */
    fun showCurrencyChangeNotification(context: Context, changes: DetailedCurrencyChanges, pairName: String) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val intent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE)
        val id = (changes.currencyChanges.trackedCurrencyId + changes.currencyChanges.notificationPeriod).hashCode()
        val text = changes.notificationPeriodText(context) + ": " + changes.currencyChanges.value
        show(context, id, pairName, text, CURRENCY_CHANNEL, intent)
    }
}
