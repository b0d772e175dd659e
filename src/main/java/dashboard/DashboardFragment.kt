package dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/**
 * The dashboard screen. Nothing in the program tells what it shows beyond its name, so it is an
 * empty page the host can open (Destinations.dashboardSpec).
 */
class DashboardFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())
}
