/*
 * Immutable Room row recording an account change as before and after strings, a stacktrace string
 * and a time value, keyed by a string id supplied by the caller.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "accounts_change_log")
public class LogAccountsChange {

    @PrimaryKey
    @NonNull
    public final String id;
    public final String before;
    public final String after;
    public final String stacktrace;
    public final long time;

    public LogAccountsChange(@NonNull String id, String before, String after, String stacktrace, long time) {
        this.id = id;
        this.before = before;
        this.after = after;
        this.stacktrace = stacktrace;
        this.time = time;
    }
}
