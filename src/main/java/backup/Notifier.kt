/*
 * Posts the backup notifications on one low-importance channel, each kind under its own fixed id,
 * so a new one replaces only the previous one of that kind. Every builder call creates the channel
 * first, so no separate setup call is needed before posting.
 */
package backup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import su.fentelin.paymaster.R

/** The notifications of manual and automatic backups. */
object Notifier {

    private const val CHANNEL_ID = "su.fentelin.paymaster.BACKUP"
    /**
     * Separate ids mean cancelling or reposting one kind leaves the others shown.
     */
    private const val PROGRESS_ID = 9412
    private const val CREATED_ID = 9413
    private const val FAILURE_ID = 9414

    /** Shown while an automatic backup runs in the foreground. */
    fun buildNotification(context: Context): Notification =
        builder(context, context.getString(R.string.backup_notification_channel))
            .setProgress(0, 0, true)
            .setOngoing(true)
            .build()

    /**
     * Cancels only what was posted under PROGRESS_ID; buildNotification returns its notification
     * without posting it.
     */
    fun dismissNotification(context: Context) {
        manager(context).cancel(PROGRESS_ID)
    }

    fun notifyBackupCreated(context: Context) {
        manager(context).notify(CREATED_ID, builder(context, context.getString(R.string.backup_done)).setAutoCancel(true).build())
    }

    fun notifyFailure(context: Context, title: String) {
        manager(context).notify(FAILURE_ID, builder(context, title).setAutoCancel(true).build())
    }

    private fun builder(context: Context, title: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context.also { channel(it) }, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
            .setContentTitle(title)

    private fun channel(context: Context) {
        // Creating a channel whose id already exists adds no second channel, so repeating this on
        // every build does not fail.
        manager(context).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.backup_notification_channel), NotificationManager.IMPORTANCE_LOW)
        )
    }

    private fun manager(context: Context): NotificationManager = context.getSystemService(NotificationManager::class.java)
}
