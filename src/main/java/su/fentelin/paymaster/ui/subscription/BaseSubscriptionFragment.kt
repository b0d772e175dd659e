/*
 * A base fragment that, once its view exists, observes its subscription view model: each screen
 * state is logged and handed to an overridable hook, and each projects-dialog request shows a
 * message dialog whose button opens a help article through an ACTION_VIEW intent. Subclasses react
 * to plan changes by overriding onStateChanged.
 */
package su.fentelin.paymaster.ui.subscription

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.faq.HelpArticle
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res2.StringIds
import app.subscription.SubscriptionViewModel
import app.subscription.SubscriptionsScreenState
import su.fentelin.paymaster.subscription.SubscriptionHandler
import app.category.DialogUtils

abstract class BaseSubscriptionFragment : Fragment() {

    private val viewModel: SubscriptionViewModel by viewModel()

    /** The plan state; subclasses with a view model of their own bind it under this name. */
    fun subscriptionState(): SubscriptionViewModel = viewModel

    protected val subscriptionHandler: SubscriptionHandler by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the callbacks when the view is destroyed and
        // avoids duplicate observers when it is recreated.
        viewModel.screenState().observe(viewLifecycleOwner, ::handleScreenState)
        viewModel.projectsDialogRequests()
            .observe(viewLifecycleOwner, ::showProjectsDialog)
    }

    private fun handleScreenState(screenState: SubscriptionsScreenState) {
        Logger.log("screenState: " + screenState.plans)
        onStateChanged(screenState)
    }

    /**
     * The default does nothing, so without an override the state is only logged.
     */
    open fun onStateChanged(state: SubscriptionsScreenState) {}

    /**
     * The emitted Boolean is disregarded; every emission shows the dialog.
     */
    private fun showProjectsDialog(ignore: Boolean) {
        DialogUtils.showMessageResourceWithListener(
            requireContext(), StringIds.dialog_projects_text, ::openProjectsFromDialog
        )
    }

    /**
     * Its parameters match the dialog listener's shape and are not used.
     */
    private fun openProjectsFromDialog(
        @Suppress("UNUSED_PARAMETER") di: DialogInterface,
        @Suppress("UNUSED_PARAMETER") i: Int,
    ) {
        openLink(HelpArticle.PROJECTS)
    }

    private fun openLink(article: HelpArticle) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.link)))
    }
}
