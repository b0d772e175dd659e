package su.fentelin.paymaster.services.pack.family

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Started by App each time the program comes to the foreground and stopped when it goes to the
 * background with sync off, so the process keeps a started service while family and web sync run.
 */
class SyncDataService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
