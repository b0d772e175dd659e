package su.fentelin.paymaster.services.notifications

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.service.notification.NotificationListenerService
import androidx.core.app.NotificationManagerCompat
import su.fentelin.paymaster.services.NotificationPermissionListener

/**
 * Keeps the notification listener bound: when the user has granted listener access, the
 * system is asked to bind [NotificationPermissionListener] again (it drops the binding after
 * the app is killed or updated).
 */
class NotificationCollectorMonitorService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ensureCollectorRunning()
        stopSelf(startId)
        return START_NOT_STICKY
    }

    private fun ensureCollectorRunning() {
        if (!NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)) return
        NotificationListenerService.requestRebind(ComponentName(this, NotificationPermissionListener::class.java))
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
