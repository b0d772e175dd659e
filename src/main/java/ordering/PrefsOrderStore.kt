package ordering

import app.res.SettingsRepository
import su.fentelin.paymaster.model.prefs.BooleanKey

/** Remembers in the settings whether the user has put the budgets in order by hand. */
class PrefsOrderStore(private val prefs: SettingsRepository) {

    fun isOrderedByHand(): Boolean = prefs.getFlag(BooleanKey.BUDGETS_ORDERED_BY_HAND)

    fun setOrderedByHand() {
        prefs.setFlag(BooleanKey.BUDGETS_ORDERED_BY_HAND, true)
    }
}
