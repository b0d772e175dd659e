/*
 * Room entity storing one log row per string id, with a payload and time text. The NAME constant
 * supplies the @Entity table name.
 */
package su.fentelin.paymaster.model.logs

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NotificationListenerServiceLog.NAME)
data class NotificationListenerServiceLog(
    @PrimaryKey
    val id: String,
    val payload: String,
    val formattedTime: String,
) {

    companion object {
        const val NAME = "notification_listener_service_log"
    }
}
