/*
 * Shows the intro-videos screen and passes taps on its two title views to the host activity:
 * titleTwo calls onNext and titleOne calls onSkip. The host is kept only while attached and only
 * if it implements IntroVideosListener. The view binding is built lazily from the fragment's view
 * through BindingFactory.
 */
package app.intro

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.res.LayoutIds
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import su.fentelin.paymaster.databinding.FragmentIntroVideosBinding

class IntroVideosFragment : Fragment(LayoutIds.fragment_intro_videos) {

    private val binding by viewBinding(BindingFactory(), emptyVbCallback())

    private var listener: IntroVideosListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, so both clicks then
        // do nothing.
        if (context is IntroVideosListener) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment stops holding the activity once detached.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTwo.setOnClickListener(::onNextClick)
        binding.titleOne.setOnClickListener(::onSkipClick)
    }

    private fun onNextClick(v: View) {
        listener?.onNext()
    }

    private fun onSkipClick(v: View) {
        listener?.onSkip()
    }

    private class BindingFactory : (Fragment) -> FragmentIntroVideosBinding {

        /**
         * requireView throws when no view exists, so binding may be read only between onCreateView
         * and view destruction.
         */
        override fun invoke(fragment: Fragment) = FragmentIntroVideosBinding.bind(fragment.requireView())
    }

    interface IntroVideosListener {
        fun onNext()
        fun onSkip()
    }

}
