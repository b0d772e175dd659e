package app.system

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The user's reminders as they fall due; App turns each into a notification. */
class UserProfile {
    private val reminders = MutableSharedFlow<String>(extraBufferCapacity = 8)

    fun reminderEvents(): Flow<String> = reminders
}
