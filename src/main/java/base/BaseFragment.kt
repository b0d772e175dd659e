package base

import androidx.fragment.app.Fragment
import app.res.RecyclerSwipeHelper

/** The base of the program's screens hosted by an activity; [layoutId] 0 leaves the view to the screen. */
abstract class BaseFragment(layoutId: Int = 0) : Fragment(layoutId) {
    /** The swipe helper of the screen's list, kept while the screen lives. */
    protected var recyclerSwipeHelper: RecyclerSwipeHelper? = null

    fun attachHelper(helper: RecyclerSwipeHelper) {
        recyclerSwipeHelper = helper
    }
}
