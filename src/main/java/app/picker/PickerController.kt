package app.picker

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import currency.CurrencyCodeList
import iconpicker.IconPicker
import picker.CurrencyPicker
import picker.PanelType
import su.fentelin.paymaster.widget.style.CellStyle

/**
 * The input panels of an editor screen: the icon and currency pickers open on [fragmentManager]
 * and hand the choice to [listener]; a screen's own panel (the calculator) is marked shown with
 * [show], and [hide] closes whatever is open by taking the focus off the field being edited.
 */
class PickerController(
    private val root: View,
    private val fragmentManager: FragmentManager,
    owner: LifecycleOwner,
    private val listener: PanelListener,
    private val iconShape: CellStyle = CellStyle.COMMON,
) {
    interface PanelListener {
        fun onIconSelected(icon: Icon2)
        fun onCodeEntered(code: String)
    }

    class PanelConfig(val height: Int)

    var panel = PanelType.NONE
        private set

    init {
        fragmentManager.setFragmentResultListener(IconPicker.RESULT_KEY, owner) { _, result ->
            @Suppress("DEPRECATION")
            result.getParcelable<Icon2>(IconPicker.SELECTED_ICON)?.let(listener::onIconSelected)
        }
        fragmentManager.setFragmentResultListener("currency_picker_result", owner) { _, result ->
            result.getString("currency_code")?.let(listener::onCodeEntered)
        }
    }

    fun show(type: PanelType, config: PanelConfig) {
        panel = type
    }

    fun hide() {
        root.findFocus()?.clearFocus()
        clearPanel()
    }

    fun clearPanel() {
        panel = PanelType.NONE
    }

    fun showIconPicker(icon: Icon2) {
        panel = PanelType.ICONS_PANEL
        IconPicker.show(IconImage.TagItem.all(), icon, iconShape, fragmentManager)
    }

    fun showCurrencyList(codes: CurrencyCodeList, selected: String) {
        panel = PanelType.CURRENCIES_PANEL
        CurrencyPicker.show(codes, selected, fragmentManager)
    }
}
