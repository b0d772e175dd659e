package events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Hands app-wide events from the data side to whoever listens. */
class EventBus {
    private val events = MutableSharedFlow<Event<*>>(extraBufferCapacity = 16)

    fun events(): Flow<Event<*>> = events

    fun post(event: Event<*>) {
        events.tryEmit(event)
    }
}
