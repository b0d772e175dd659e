package app.ui.common

import android.content.Intent
import su.fentelin.paymaster.model.AccountTapScreen

/** The screen a tap on an account opens, as an intent names it. */
object AccountTapScreens {
    const val EXTRA = "account_tap_screen"

    /** Null when the intent names no tap screen, or one that no longer exists. */
    fun fromIntent(intent: Intent?): AccountTapScreen? =
        intent?.getStringExtra(EXTRA)?.let { name -> AccountTapScreen.entries.firstOrNull { it.name == name } }
}
