package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** A view model holding its screen's state as one value; each change maps the current state to the next. */
abstract class BaseViewModel<S>(initialState: S) : ViewModel() {

    private val mutableState = MutableStateFlow(initialState)

    val stateFlow: StateFlow<S> = mutableState

    protected fun updateState(change: (S) -> S) {
        mutableState.update(change)
    }
}
