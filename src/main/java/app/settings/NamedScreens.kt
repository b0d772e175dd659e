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

    fun intent(context: Context, className: String): Intent = Intent().setClassName(context, className)

    fun showDialog(fm: FragmentManager, className: String, type: String? = null) {
        val loader = NamedScreens::class.java.classLoader!!
        if (runCatching { Class.forName(className, false, loader) }.isFailure) return
        val dialog = fm.fragmentFactory.instantiate(loader, className) as DialogFragment
        dialog.arguments = bundleOf("type" to type)
        dialog.show(fm, className)
    }
}
