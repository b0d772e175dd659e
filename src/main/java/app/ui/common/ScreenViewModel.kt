package app.ui.common

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.res.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view model of a screen: the state saved with it, the intent it was opened with, and whether
 * balances are masked; the screen's home action is [navigateHome].
 */
abstract class ScreenViewModel(
    protected val savedState: SavedStateHandle,
    protected val intent: Intent?,
) : ViewModel(), KoinComponent {

    private val settings: SettingsStore by inject()

    /** Whether balances are masked (the show-balance toggle); again on each toggle. */
    fun balanceHiddenState(): Flow<BalanceState> =
        settings.balanceLive.asFlow().map { BalanceState(it as Boolean) }

    open fun navigateHome() {}

    data class BalanceState(val isHidden: Boolean)
}
