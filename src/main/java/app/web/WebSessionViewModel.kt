package app.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

/**
 * The open web session screen: its button ends the session, and the screen closes once the end
 * was sent.
 */
internal class WebSessionViewModel(private val sessions: WebSessionHandler) : ViewModel() {

    private val closeEvents = MediatorLiveData<Boolean>()

    fun closeEvents(): LiveData<Boolean> = closeEvents

    fun onActionClick() {
        val ended = sessions.endSession()
        closeEvents.addSource(ended) { done ->
            if (done == true) {
                closeEvents.removeSource(ended)
                closeEvents.value = true
            }
        }
    }
}
