package su.fentelin.paymaster.services

import android.content.Intent
import android.service.notification.NotificationListenerService
import su.fentelin.paymaster.ui.main.MainActivity

/**
 * The app's notification listener. The screens that send the user to the system's listener
 * access settings start it with "mainScreen"; once access is granted and the system connects
 * it, the user is brought back to that screen (the main screen, or the launcher's intro).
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

    companion object {
        private var returnTo: Intent? = null
    }
}
