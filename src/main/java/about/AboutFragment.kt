package about

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.SettingsStore2
import base.BaseFragment
import org.koin.android.ext.android.inject

/** The about screen: the app's name, its version and build, as the feedback mail gives them. */
class AboutFragment : BaseFragment() {
    private val settings by inject<SettingsStore2>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            val name = context.applicationInfo.loadLabel(context.packageManager)
            // The manifest may give no version name; the build number is always there.
            text = listOfNotNull(name, settings.getVersionName(), "build ${settings.getBuildNumber()}").joinToString("\n")
        }
}
