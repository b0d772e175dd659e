/*
 * Builds its layout in code as one full-screen container and, on first creation only, adds the
 * subscription fragment to it with the extra that names the caller. Two public methods show
 * dialogs over it: a help message and a one-time rating prompt whose shown flag lives in the
 * injected SettingsStore.
 */
package su.fentelin.paymaster.ui.subscription

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.category.DialogUtils
import app.res.SettingsStore
import su.fentelin.paymaster.R
import logging.Logger
import org.koin.android.ext.android.inject
import su.fentelin.paymaster.BaseActivity
import su.fentelin.paymaster.databinding.RateDialogLayoutBinding

/** Hosts the subscription screen; [EXTRA_FROM] names the screen that opened it. */
class SubscriptionActivity : BaseActivity() {

    private val prefs: SettingsStore by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = CONTAINER_ID
        container.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(container)
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(CONTAINER_ID, SubscriptionFragment.newInstance(intent.getStringExtra(EXTRA_FROM)))
                .commit()
        }
    }

    /** Help for a user whose subscribe clicks keep coming back without a purchase. */
    fun showHelpBubble() {
        DialogUtils.showMessageResource(this, R.string.subscription_help_bubble)
    }

    /** After a purchase: asks once for a rating; any rating opens the app's store page. */
    fun showRateDialog() {
        if (prefs.shownRateDialog()) return
        // The flag is set before the dialog appears, so closing it without rating still uses up
        // the one ask.
        prefs.setShownRateDialog(true)
        val binding = RateDialogLayoutBinding.inflate(layoutInflater)
        binding.titleView.setText(R.string.rate_app_title)
        val dialog = AlertDialog.Builder(this).setView(binding.root).create()
        binding.ratingBar.setOnRatingBarChangeListener { _, _, fromUser ->
            if (fromUser) {
                dialog.dismiss()
                openStorePage()
            }
        }
        dialog.show()
    }

    private fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            Logger.error("No store app opens the app's page", e)
        }
    }

    companion object {
        const val EXTRA_FROM = "from"
        private const val CONTAINER_ID = 131313
    }
}
