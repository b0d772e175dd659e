package app.category

import android.app.Application
import lifecycle.AppLifecycle

/**
 * Short vibration on foreground, long on background; keeps no state.
 */
class AppLifecycleObserver(
    private val application: Application
) : AppLifecycle.Listener {

    override fun onForeground() {
        Vibrations.vibrateShort(application)
    }

    override fun onBackground() {
        Vibrations.vibrateLong(application)
    }
}
