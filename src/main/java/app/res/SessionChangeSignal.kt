package app.res

import androidx.lifecycle.LiveData

/**
 * Tells its observers that a web session ended. Emitted on the main thread.
 */
class SessionChangeSignal : LiveData<Boolean>() {

    fun emit(changed: Boolean) {
        value = changed
    }

    companion object {
        val instance = SessionChangeSignal()
    }
}
