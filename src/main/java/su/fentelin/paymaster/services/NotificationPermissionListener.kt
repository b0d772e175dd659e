package su.fentelin.paymaster.services

import android.app.Notification
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import su.fentelin.paymaster.ui.main.MainActivity

/**
 * The app's notification listener. The screens that send the user to the system's listener
 * access settings start it with "mainScreen"; once access is granted and the system connects
 * it, the user is brought back to that screen (the main screen, or the launcher's intro). Each
 * notification another app posts goes to [SmsWorker], which recognises it when the app is listed.
 */
class NotificationPermissionListener : NotificationListenerService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.hasExtra("mainScreen")) {
            returnTo = if (intent.getBooleanExtra("mainScreen", false)) {
                Intent(this, MainActivity::class.java)
            } else {
                packageManager.getLaunchIntentForPackage(packageName)
            }
        }
        return START_NOT_STICKY
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        val screen = returnTo ?: return
        returnTo = null
        startActivity(screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val text = sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT) ?: return
        if (sbn.packageName == packageName) return
        SmsWorker.startSmsWorker(this, text.toString(), sbn.packageName, SERVICE_INTERFACE, true)
    }

    companion object {
        private var returnTo: Intent? = null
    }
}
