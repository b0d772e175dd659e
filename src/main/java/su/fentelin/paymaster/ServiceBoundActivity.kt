package su.fentelin.paymaster

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.LocaleList
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import logging.Logger
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.ColorDefaults
import app.res.LocaleContextWrapper
import app.res.RecyclerSwipeHelper
import app.res.SettingsStore2
import app.ui.common.applyBackgroundTheme
import app.category.DateUtils
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * An activity class that handles binding and interaction with a service component.
 */
abstract class ServiceBoundActivity : ThemedActivity {
    /**
     * Set once bindService succeeds, so onStop unbinds even when the connection callback has
     * not arrived yet or the service has disconnected.
     */
    private var serviceBound = false
    /** Cached locale to detect when a locale change requires the activity to recreate. */
    private var currentLocale: Locale? = null
    var serviceMessenger: Messenger? = null

    private val settings: SettingsStore2 by inject()

    /**
     * ServiceConnection implementation that handles binding to the service component.
     * It initializes the service messenger, sends initial messages to the service, and
     * updates the bound state.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            this@ServiceBoundActivity.serviceMessenger = Messenger(service)
            try {
                // The first message uses what = 0 and carries the default timeout in arg1. The
                // Long is narrowed with toInt(), which is exact for 7000 but would wrap for values
                // above Int.MAX_VALUE.
                this@ServiceBoundActivity.serviceMessenger!!.send(
                    Message.obtain(
                        null,
                        0,
                        this@ServiceBoundActivity.getDefaultTimeoutMillis().toInt(),
                        0
                    )
                )
            } catch (e: RemoteException) {
                // Ignored
            }
            // Set even when the send failed, because the binding itself exists and still needs
            // unbinding in onStop.
            this@ServiceBoundActivity.serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            this@ServiceBoundActivity.serviceMessenger = null
        }
    }

    private val popups: MutableList<RecyclerSwipeHelper> = mutableListOf<RecyclerSwipeHelper>()

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Any touch outside a registered popup's list refreshes that popup. Both the rect and
     * rawX/rawY are screen coordinates, so they compare directly. The event is always passed on
     * afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val rect = Rect()
        for (popup: RecyclerSwipeHelper in popups) {
            popup.recyclerView.getGlobalVisibleRect(rect)
            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                popup.refresh()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Subclasses can override this to indicate whether the activity should bind to
     * the service during onStart(). Default implementation returns false.
     */
    open fun shouldBindService(): Boolean = false

    /**
     * Subclasses can override this to indicate whether the activity should skip
     * recording resume information. Default implementation returns false.
     */
    open fun shouldSkipRefresh(): Boolean = false

    /**
     * Subclasses can override this to adjust the default timeout used when sending
     * timeout messages. Default implementation returns 7000L.
     */
    open fun getDefaultTimeoutMillis(): Long = 7_000L

    /**
     * Subclasses can override this to adjust the timeout used when sending timeout messages.
     */
    open fun getTimeoutMillis(): Long = getDefaultTimeoutMillis()

    /**
     * Returns true when the activity applies the theme style and draws edge-to-edge.
     */
    fun isEdgeToEdgeEnabled(): Boolean = true

    /**
     * Applies the selected background theme before inflating activity content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Locale and theme go in before super.onCreate so that content inflated from then on uses
        // them.
        applyAppLanguage()
        if (isEdgeToEdgeEnabled()) {
            applyBackgroundTheme(StringKey.STYLE)
        }
        super.onCreate(savedInstanceState)

        if (isEdgeToEdgeEnabled()) {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(scrim = Color.TRANSPARENT),
                navigationBarStyle = SystemBarStyle.dark(scrim = ColorDefaults.defaultScrim()),
            )
        }

        // Content is laid out behind the system bars; views have to handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        var currentConfig = resources.configuration
        // Caps large system font scales, e.g. 1.5 becomes 1.3. With density 2.0, scaledDensity
        // becomes 2.6.
        limitFontScale(currentConfig)

        // Read after applyAppLanguage, so onRestart compares against the locale actually in use.
        currentLocale = resources.configuration.locales[0]
    }

    private fun applyAppLanguage() {
        val cfg = preferences.language
        // The region is optional; without it the locale is language-only.
        var targetLocale = Locale(cfg.locale)
        if (cfg.region != null) {
            targetLocale = Locale(cfg.locale, cfg.region)
        }

        Locale.setDefault(targetLocale)

        val res = resources
        val config = Configuration()
        config.setLocales(LocaleList(targetLocale))
        res.updateConfiguration(config, res.displayMetrics)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val updatedConfig = Configuration(newConfig)
        DateUtils.updateConfiguration(applicationContext, updatedConfig)
    }

    /**
     * Runs before onCreate. applyOverrideConfiguration throws IllegalStateException once resources
     * have been accessed. In that case the exception is swallowed and the base font scale stays as
     * it is.
     */
    override fun attachBaseContext(newBase: Context) {
        val preference = preferences.language
        super.attachBaseContext(LocaleContextWrapper.wrapContext(newBase, preference))
        // Reset the font scale to the default.
        val config = Configuration(newBase.resources.configuration)
        config.fontScale = 1.0f
        try {
            applyOverrideConfiguration(config)
        } catch (e: IllegalStateException) {
            // Ignored
        }
    }

    override fun onStart() {
        super.onStart()
        if (shouldBindService()) {
            // Bound here and unbound in onStop, so the binding lives only while the activity is
            // visible.
            serviceBound = bindService(
                this.settings.getServiceIntent(),
                serviceConnection,
                BIND_AUTO_CREATE
            )
        }
    }

    public override fun onPause() {
        super.onPause()
        // resumed is shared by every instance through the companion. The outgoing activity pauses
        // before the next one resumes, so the flag ends up true after a switch.
        resumed = false
    }

    public override fun onResume() {
        super.onResume()
        if (!this.shouldSkipRefresh()) {
            this.settings.recordResume()
        }
        resumed = true
    }

    override fun onRestart() {
        super.onRestart()
        val targetLocale = preferences.language
        var newLocale = Locale(targetLocale.locale)
        if (targetLocale.region != null) {
            newLocale = Locale(targetLocale.locale, targetLocale.region)
        }
        // Recreates only when the saved language differs from the one in use, e.g. after it was
        // changed on another screen while this one was stopped.
        if (newLocale != currentLocale) {
            currentLocale = newLocale
            recreate()
        }

    }

    /**
     * Handles activity stop by ensuring service communications are cleaned up and
     * unbound. If the activity was bound to the service, a timeout message is sent
     * before unbinding to ensure the service can manage lifecycle appropriately.
     */
    override fun onStop() {
        super.onStop()
        if (serviceBound) {
            try {
                // The same what = 0 message carries getTimeoutMillis() before unbinding. A
                // RemoteException is only logged, and the unbind still happens.
                serviceMessenger?.send(Message.obtain(null, 0, getTimeoutMillis().toInt(), 0))
            } catch (e: RemoteException) {
                Logger.error("Error occurred", e)
            }
            unbindService(serviceConnection)
            serviceBound = false
            serviceMessenger = null
        }
    }

    /** Opens an email client to send feedback. */
    fun sendFeedbackEmail() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts("mailto", "support@app.example", null)
            putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            putExtra(Intent.EXTRA_TEXT, buildFeedbackInfo())
        }
        startActivity(intent)
    }

    /**
     * Builds a string with app and device info to include in feedback emails.
     */
    private fun buildFeedbackInfo(): String {
        val buildNumber = this.settings.getBuildNumber()
        val versionName = this.settings.getVersionName()
        val deviceInfo =
            "${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE} ${Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name}"
        return "\n\n Version: $versionName build $buildNumber. Android: ${Build.VERSION.SDK_INT} $deviceInfo"
    }

    /**
     * Mutates the passed configuration in place. Scales at or below 1.3 are left unchanged.
     */
    fun limitFontScale(currentConfig: Configuration) {
        if (currentConfig.fontScale > 1.3) {
            currentConfig.fontScale = 1.3f
            val metrics = resources.displayMetrics
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = currentConfig.fontScale * metrics.density
            baseContext.resources.updateConfiguration(currentConfig, metrics)
        }
    }

    /**
     * Refreshes every registered popup, whatever the touch position.
     */
    fun dismissPopups() {
        for (popup: RecyclerSwipeHelper in popups) {
            popup.refresh()
        }
    }

    companion object {
        // Whether an activity of this kind is currently resumed.
        private var resumed: Boolean = false
    }
}
