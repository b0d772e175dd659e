package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * A screen drawn from one state value: [setupViews] wires the views once, and [render] runs for
 * every state its view model holds while the view is started.
 */
abstract class ButtonLabels<S, VM : BaseViewModel<S>>(layoutId: Int) : BaseFragment(layoutId) {
    abstract val viewModel: VM

    abstract fun setupViews(view: View, savedInstanceState: Bundle?)

    abstract fun render(viewState: S)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }
}
