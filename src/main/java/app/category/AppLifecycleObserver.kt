/*
 * Gives haptic feedback through Vibrations, with a short vibration on onForeground and a long one
 * on onBackground.
 */
package app.category

import android.app.Application
import app.res.SwipeAdapter

class AppLifecycleObserver(
    private val application: Application
) : SwipeAdapter.SwipeListener {

    override fun onForeground() {
        Vibrations.vibrateShort(application)
    }

    override fun onBackground() {
        Vibrations.vibrateLong(application)
    }
}
