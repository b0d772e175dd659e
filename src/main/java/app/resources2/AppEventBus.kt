package app.resources2

import events.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The app's one event bus, for the classes that are no Koin definitions of their own. */
object AppEventBus : KoinComponent {
    val instance: EventBus get() = get()
}
