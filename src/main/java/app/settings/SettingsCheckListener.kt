package app.settings

import android.view.View
import android.widget.CompoundButton

/** Taps and toggles of the settings list's rows. */
interface SettingsCheckListener {
    fun onItemClick(view: View, settingsItem: SettingsItem)

    fun onItemCheck(isChecked: Boolean, settingsItem: SettingsItem, button: CompoundButton)
}
