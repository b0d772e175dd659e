/*
 * Each switch is an ObservableBoolean that the screen can flip, and nothing is written while it
 * changes. Only onBackPressed stores the values, so a screen closed without that call leaves the
 * stored flags as they were.
 */
package dividers

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.res.PreferenceStore
import su.fentelin.paymaster.model.prefs.BooleanKey

/**
 * The switches of the divider settings screen. They start from the stored settings and are stored
 * again when the screen is left.
 */
class DividerViewModel(private val settings: PreferenceStore) : ViewModel() {
    /**
     * Each switch is read from the store once, when the view model is built. A change to the
     * stored flag made elsewhere after that is not picked up here.
     */
    val dividerMarkerEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_MARKER))
    val dividerFontWeightEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_FONT_WEIGHT))
    val dividerCurrencyEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_CURRENCY))
    val dividerDecimalEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_DECIMAL))
    val dividerWordEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_WORD))
    val dividerSpaceEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_SPACE))
    val dividerTriadicSeparatorEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_TRIADIC_SEPARATOR))
    val dividerExponentialSeparatorEnabled = ObservableBoolean(settings.getFlag(BooleanKey.DIVIDER_EXPONENTIAL_SEPARATOR))

    /**
     * Writes all eight flags back, unchanged ones included, so afterwards the store matches the
     * switches exactly. A second call writes the same values again.
     */
    fun onBackPressed() {
        settings.setFlag(BooleanKey.DIVIDER_MARKER, dividerMarkerEnabled.get())
        settings.setFlag(BooleanKey.DIVIDER_FONT_WEIGHT, dividerFontWeightEnabled.get())
        settings.setFlag(BooleanKey.DIVIDER_CURRENCY, dividerCurrencyEnabled.get())
        settings.setFlag(BooleanKey.DIVIDER_DECIMAL, dividerDecimalEnabled.get())
        settings.setFlag(BooleanKey.DIVIDER_WORD, dividerWordEnabled.get())
        settings.setFlag(BooleanKey.DIVIDER_SPACE, dividerSpaceEnabled.get())
        settings.setFlag(BooleanKey.DIVIDER_TRIADIC_SEPARATOR, dividerTriadicSeparatorEnabled.get())
        settings.setFlag(BooleanKey.DIVIDER_EXPONENTIAL_SEPARATOR, dividerExponentialSeparatorEnabled.get())
    }
}
