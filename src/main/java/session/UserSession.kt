package session

import android.os.Bundle

/**
 * @startuml
 * start
 * :Create UserSession;
 * :Read userId from Bundle;
 * :Return userId;
 * stop
 * @enduml
 */
class UserSession(
    private val bundle: Bundle,
) {
    /**
     * Bundle.getLong returns 0 when "userId" is absent.
     */
    val userId: Long
        get() = bundle.getLong("userId")

    private companion object
}
