package introhelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import su.fentelin.paymaster.databinding.FragmentIntroHelpBinding
import su.fentelin.paymaster.ui.help.VideoHelpActivity
import su.fentelin.paymaster.ui.intro.NewIntroActivity

/** The intro's help step: where help is found; going on leads to the next step. */
class HelpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentIntroHelpBinding.inflate(inflater, container, false)
        binding.itemOne.setOnClickListener { VideoHelpActivity.start(requireContext()) }
        binding.itemThree.setOnClickListener { (requireActivity() as NewIntroActivity).onNextClick(it) }
        return binding.root
    }
}
