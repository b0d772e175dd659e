/*
 * Keeps the action for one swipe direction in step with the stored preferences. The first value is
 * read from that direction's preference key, and each setSwipeAction call writes to the same key
 * before publishing the new value through actionFlow.
 */
package ui.swipeaction

import androidx.lifecycle.ViewModel
import app.model.SwipeAction
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.SettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SwipeActionViewModel(
    private val swipeDirection: SwipeDirection,
    private val prefs: SettingsStore,
) : ViewModel() {
    private val swipeState: MutableStateFlow<SwipeActionState>
    val actionFlow: StateFlow<SwipeActionState>

    init {
        val targetAction: SwipeAction =
            if (swipeDirection == SwipeDirection.Right)
                // Throws if the preference is absent (!!) or if it holds a string that matches no
                // SwipeAction constant name.
                SwipeAction.valueOf(prefs.getStringFlag(StringKey.RIGHT_SWIPE_ACTION)!!)
            else
                SwipeAction.valueOf(prefs.getStringFlag(StringKey.LEFT_SWIPE_ACTION)!!)

        swipeState = MutableStateFlow(SwipeActionState(swipeDirection, targetAction))
        actionFlow = swipeState.asStateFlow()
    }

    fun setSwipeAction(swipeActionType: SwipeAction) {
        if (swipeDirection == SwipeDirection.Left) {
            prefs.setStringFlag(StringKey.LEFT_SWIPE_ACTION, swipeActionType.name)
        } else {
            prefs.setStringFlag(StringKey.RIGHT_SWIPE_ACTION, swipeActionType.name)
        }
        // copy keeps the direction and replaces only the action, which emits the new state to
        // collectors.
        swipeState.value = swipeState.value.copy(action = swipeActionType)
    }
}
