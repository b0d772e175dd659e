package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** A view model holding its screen's state as one value that each change replaces. */
abstract class BaseViewModel<S>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<S> = mutableState

    fun stateFlow(): StateFlow<S> = state

    protected fun updateState(change: S.() -> S) {
        mutableState.update { it.change() }
    }
}
