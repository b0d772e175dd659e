package destinations

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/** A screen a [app.navigation.Router] can show: a fragment in the host or an activity. */
sealed class Destination

/** The fragment is built by [factory] each time the destination is shown. */
class FragmentDestination private constructor(private val factory: () -> Fragment) : Destination() {
    fun createFragment(): Fragment = factory()

    companion object {
        @JvmStatic
        fun create(factory: () -> Fragment) = FragmentDestination(factory)
    }
}

/** The intent is built by [factory] from the context that starts it. */
class ActivityDestination private constructor(private val factory: (Context) -> Intent) : Destination() {
    fun createIntent(context: Context): Intent = factory(context)

    companion object {
        @JvmStatic
        fun create(factory: (Context) -> Intent) = ActivityDestination(factory)
    }
}
