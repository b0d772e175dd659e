/*
 * Shows the web session screen, with the view model holding the logic. The action button forwards
 * clicks to the view model, and any close event from the view model leaves the screen through
 * normal back navigation. Click wiring happens in onCreateView and observation in onViewCreated.
 */
package su.fentelin.paymaster.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.res.LayoutIds
import app.res.ViewIds
import app.web.WebSessionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebSessionFragment : Fragment(), View.OnClickListener {

    /**
     * Koin resolves this lazily on first access and scopes it to this fragment.
     */
    private val viewModel by viewModel<WebSessionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(LayoutIds.fragmentWebSession, container, false)

        // The fragment is the listener, so clicks reach onClick below.
        root.findViewById<View>(ViewIds.actionButton).setOnClickListener(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the subscription to the current view, so it is
        // not duplicated when the view is recreated.
        val backButtonClick = viewModel.closeEvents()

        // Any emission closes the screen.
        backButtonClick.observe(viewLifecycleOwner) {
            // The emitted value itself is ignored.
            requireActivity().onBackPressed()
        }
    }

    override fun onClick(view: View) {
        viewModel.onActionClick()
    }
}
