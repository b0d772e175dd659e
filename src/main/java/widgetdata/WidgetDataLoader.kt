package widgetdata

import android.content.Context
import app.res.SettingsStore
import app.widget.WidgetSettings

/**
 * Reads and writes the main widget's stored data: its selection and locks ([settings]) and
 * whether its total balance is shown.
 */
class WidgetDataLoader private constructor(
    private val context: Context,
    private val prefs: SettingsStore,
) {

    val settings: WidgetSettings get() = WidgetSettings.load(context, prefs)

    /**
     * A tap on the balance switches it between shown and hidden: the new status is stored and
     * returned (true: the balance is shown).
     */
    fun getBalanceEnabledStatus(): Boolean {
        val shown = !prefs.showBalance()
        prefs.setShowBalance(shown)
        return shown
    }

    companion object {
        @JvmStatic
        fun getState(context: Context, prefs: SettingsStore): WidgetDataLoader =
            WidgetDataLoader(context.applicationContext, prefs)
    }
}
