package base

import android.os.Bundle
import android.view.View
import app.budget.icon.Icon2
import app.res.SettingsStore
import iconpicker.IconPicker
import org.koin.android.ext.android.inject

/**
 * A screen that opens the icon and currency pickers on its child fragment manager and gets their
 * choices back in [onIconSelected] and [onCodeSelected].
 */
abstract class BaseIconPickerFragment : BaseFragment() {

    protected val preferences: SettingsStore by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.setFragmentResultListener(IconPicker.RESULT_KEY, viewLifecycleOwner) { _, result ->
            @Suppress("DEPRECATION")
            result.getParcelable<Icon2>(IconPicker.SELECTED_ICON)?.let(::onIconSelected)
        }
        childFragmentManager.setFragmentResultListener("currency_picker_result", viewLifecycleOwner) { _, result ->
            result.getString("currency_code")?.let(::onCodeSelected)
        }
    }

    open fun onIconSelected(icon: Icon2) {}

    open fun onCodeSelected(code: String) {}
}
