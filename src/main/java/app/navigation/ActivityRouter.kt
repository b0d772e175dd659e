/*
 * Follows the activity in front through application lifecycle callbacks and routes each call
 * through it. When that activity implements Router it gets the call. Otherwise only activity
 * destinations are started, and back and exit finish whatever activity is resumed.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import destinations.ActivityDestination
import destinations.Destination

/**
 * The Router that view models get: it hands each call to the resumed activity when that activity
 * is a Router (the main screen), else starts activity destinations itself and closes the resumed
 * screen on back and exit.
 */
class ActivityRouter(private val application: Application) : Router {
    /**
     * Null after a pause until the next resume, and while no activity is in front.
     */
    private var resumed: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumed = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Clears only when the paused activity is the one recorded, so a late pause of
                // another activity does not drop the newer one.
                if (resumed === activity) resumed = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun navigate(destination: Destination) {
        val activity = resumed
        when {
            // Without a Router in front, a destination that is not an activity destination is
            // ignored.
            activity is Router -> activity.navigate(destination)
            destination is ActivityDestination -> {
                val context = activity ?: application
                val intent = destination.createIntent(context)
                // An activity started from the application context needs a new task; with an
                // activity in front, the intent joins that activity's task.
                if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    override fun back() {
        val activity = resumed
        if (activity is Router) activity.back() else activity?.finish()
    }

    override fun exit() {
        val activity = resumed
        if (activity is Router) activity.exit() else activity?.finish()
    }
}
