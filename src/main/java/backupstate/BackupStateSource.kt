package backupstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** What the settings' backup section tells the settings screen: it was long-pressed, or it opened its backups. */
object BackupStateSource {

    enum class State { LONG_CLICK, SHOW_BACKUP }

    private val states = MutableLiveData<State>()

    fun stateEvents(): LiveData<State> = states

    fun post(state: State) {
        states.value = state
    }
}
