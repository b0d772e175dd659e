package app.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * One row of the settings list: its [SettingsItem], whether its switch is on, and the line under
 * its title (the chosen variant). The list's adapter sets them; the row's switch writes [checked]
 * back when the user toggles it.
 */
class SettingsViewModel(private val item: SettingsItem) {
    private val checked = ObservableBoolean()

    private val subtitle = ObservableField<String>()

    fun getItem(): SettingsItem = item

    fun checked(): ObservableBoolean = checked

    fun subtitle(): ObservableField<String> = subtitle
}
