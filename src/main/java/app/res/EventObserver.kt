package app.res

import androidx.lifecycle.Observer
import events.Event

/** Observes [Event]s and passes each content on once. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.content?.let(onEvent)
    }
}
