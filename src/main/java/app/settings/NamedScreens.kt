package app.settings

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The screens and dialogs the settings open that the app does not have yet, by the class names
 * the settings give them. Each opens once its class is in the app (an activity once it is also
 * registered); until then a dialog's row does nothing.
 */
internal object NamedScreens {
    const val BLACKLIST = "su.fentelin.paymaster.ui.messages.blacklist.BlacklistActivity"
    const val SENDERS = "su.fentelin.paymaster.ui.messages.senders.SendersActivity"
    const val WORD_ACCOUNTS = "su.fentelin.paymaster.ui.messages.accounts.WordAccountsActivity"
    const val WORD_CATEGORIES = "su.fentelin.paymaster.ui.messages.categories.WordCategoriesActivity"
    const val FILTER_DIALOG = "app.filter.FilterDialog"

    fun intent(context: Context, className: String): Intent = Intent().setClassName(context, className)

    /** SendersActivity.createIntent: the list of SMS numbers or push packages, by [senderType]. */
    fun sendersIntent(context: Context, senderType: String): Intent =
        intent(context, SENDERS).putExtra("sender", senderType)

    fun showDialog(fm: FragmentManager, className: String, type: String? = null) {
        val loader = NamedScreens::class.java.classLoader!!
        if (runCatching { Class.forName(className, false, loader) }.isFailure) return
        val dialog = fm.fragmentFactory.instantiate(loader, className) as DialogFragment
        dialog.arguments = bundleOf("type" to type)
        dialog.show(fm, className)
    }
}
