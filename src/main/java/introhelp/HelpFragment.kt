/*
 * Shows the intro's help step and fills its first row in code; tapping that row starts the video
 * help screen.
 */
package introhelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.FragmentIntroHelpBinding
import su.fentelin.paymaster.ui.help.VideoHelpActivity

/** The intro's help step: where help is found; the first row opens the video help. */
class HelpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentIntroHelpBinding.inflate(inflater, container, false)
        // The row's title and text are set here from string resources rather than in the layout.
        binding.itemOne.titleText.setText(R.string.help_videos)
        binding.itemOne.contentText.setText(R.string.intro_videos_watch)
        // requireContext runs only on a tap, while the fragment's view is on screen.
        binding.itemOne.root.setOnClickListener { VideoHelpActivity.start(requireContext()) }
        return binding.root
    }
}
