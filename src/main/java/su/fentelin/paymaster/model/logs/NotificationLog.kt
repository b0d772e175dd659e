/*
 * Room entity storing one log row per string id: payload, a RecognizeStep, and time as both a Long
 * and preformatted text.
 */
package su.fentelin.paymaster.model.logs

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = NotificationLog.NAME)
data class NotificationLog(
    @PrimaryKey
    val id: String,
    val payload: String,
    val recognizeStep: RecognizeStep,
    val time: Long,
    val formattedTime: String,
) {

    companion object {
        const val NAME = "notification_log"
    }
}
