/*
 * Immutable Room row logging a state string for a piece of text without storing the text itself,
 * keyed by a string id. Rows can be built directly or through create, which fills in the id and
 * the time.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import app.category.DateUtils;

@Entity(tableName = LogSmsService.TABLE_NAME)
public class LogSmsService {

    public static final String TABLE_NAME = "log_sms_service";

    @PrimaryKey
    @NonNull
    public final String id;
    public final long textHashCode;
    public final String state;
    public final long time;
    public final String formattedTime;

    public LogSmsService(@NonNull String id, long textHashCode, String state, long time, String formattedTime) {
        this.id = id;
        this.textHashCode = textHashCode;
        this.state = state;
        this.time = time;
        this.formattedTime = formattedTime;
    }

    /**
     * Stores only text.hashCode(), widened to long, so the text cannot be recovered and different
     * texts can collide; a null text throws NullPointerException. The id is a random UUID, and
     * both time fields come from one Date, so they always agree.
     */
    public static LogSmsService create(String text, String state) {
        Date now = new Date();
        return new LogSmsService(UUID.randomUUID().toString(), text.hashCode(), state, now.getTime(), DateUtils.formatTime(now));
    }
}
