package base

import androidx.fragment.app.Fragment

/** The base of the program's screens hosted by an activity; [layoutId] 0 leaves the view to the screen. */
abstract class BaseFragment(layoutId: Int = 0) : Fragment(layoutId)
