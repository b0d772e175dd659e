package keyboard

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Tells when the soft keyboard of an activity opens (true) or closes (false). */
object KeyboardVisibility {

    /** Reports each change until the returned handle is unregistered. */
    fun register(activity: Activity, listener: (Boolean) -> Unit): ColorPickerHandle {
        val root = activity.findViewById<View>(android.R.id.content)
        var visible = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val now = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (now != visible) {
                visible = now
                listener(now)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return ColorPickerHandle { root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
    }

    /** Reports each change until [owner] is destroyed (a screen's view). */
    fun register(activity: Activity, owner: LifecycleOwner, listener: (Boolean) -> Unit) {
        val handle = register(activity, listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = handle.unregister()
        })
    }

    /** Reports each change for as long as the activity lives. */
    fun observe(activity: ComponentActivity, listener: (Boolean) -> Unit) {
        val handle = register(activity, listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = handle.unregister()
        })
    }
}

/** Stops the reports of [KeyboardVisibility.register]. */
class ColorPickerHandle(private val onUnregister: () -> Unit) {

    fun unregister() = onUnregister()
}
