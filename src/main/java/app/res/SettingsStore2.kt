package app.res

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import su.fentelin.paymaster.LoginActivity
import su.fentelin.paymaster.services.pack.family.SyncDataService

/**
 * The app lock's session: once the program has been in the background for the set time it is
 * locked, when a password or fingerprint protects it, and the next screen that comes to the front
 * asks for the login first.
 */
class SettingsStore2(private val context: Context) {
    @Volatile
    private var locked = false
    @Volatile
    private var loginShown = false

    /** App posts this when the program has stayed in the background for the set time. */
    fun onAppBackground() {
        val auth = SecurePrefs.getInstance(context)
        if (auth.hasPassword() || auth.isFingerprintEnabled()) {
            locked = true
            loginShown = false
        }
    }

    /** App calls this each time the program comes to the front. */
    fun onAppForeground() = requestLogin()

    /** A screen came to the front: a locked program shows the login over it. */
    fun recordResume() = requestLogin()

    private fun requestLogin() {
        if (locked && !loginShown) {
            loginShown = true
            LoginActivity.launch(context)
        }
    }

    fun markLoggedIn() {
        locked = false
        loginShown = false
    }

    /** The service the screens bind to when they ask for one. */
    fun getServiceIntent(): Intent = Intent(context, SyncDataService::class.java)

    fun getBuildNumber(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    fun getVersionName(): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
