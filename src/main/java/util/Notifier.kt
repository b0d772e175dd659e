package util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import su.fentelin.paymaster.R

/** Notifications of the automatic backups. */
object Notifier {

    private const val CHANNEL_ID = "su.fentelin.paymaster.BACKUP"
    private const val DONE_ID = 9413
    private const val FAILURE_ID = 9414

    @JvmStatic
    fun notifyBackupDone(context: Context) = notify(context, DONE_ID, context.getString(R.string.backup_done))

    @JvmStatic
    fun notifyFailure(context: Context, title: String) = notify(context, FAILURE_ID, title)

    private fun notify(context: Context, id: Int, title: String) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.backup_notification_channel), NotificationManager.IMPORTANCE_LOW)
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload_done)
            .setContentTitle(title)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }
}
