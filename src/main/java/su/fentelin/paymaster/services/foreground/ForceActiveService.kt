/*
 * Puts the service in the foreground on every start command. It creates the notification channel,
 * builds an ongoing notification on that channel, passes it to startForeground, and asks the
 * system to restart the service if it is killed. Binding is not offered.
 */
package su.fentelin.paymaster.services.foreground

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import su.fentelin.paymaster.R

/**
 * Started by App when FORCE_PAYMASTER_TO_STAY_ACTIVE is set: a foreground service with an ongoing
 * notification, so the system keeps the process (and the SMS and push recognition in it) alive.
 */
class ForceActiveService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)
        // Creating a channel whose ID already exists is allowed, so repeated start commands can
        // run this safely. IMPORTANCE_MIN keeps the notification out of sight as far as the system
        // allows.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.force_active_channel), NotificationManager.IMPORTANCE_MIN)
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(getString(R.string.force_active_title))
            .setOngoing(true)
            .build()
        // The special-use type is passed only from API 34, where foreground service types are
        // enforced. Below that level 0 is passed.
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, notification,
            if (Build.VERSION.SDK_INT >= 34) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        )
        // START_STICKY makes the system recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent, which is why the intent parameter is
        // nullable.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL_ID = "su.fentelin.paymaster.FORCE_ACTIVE"
        /**
         * With one fixed ID, every start replaces the same notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 7301
    }
}
