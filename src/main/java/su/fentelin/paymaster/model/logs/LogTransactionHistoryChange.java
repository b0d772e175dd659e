/*
 * Immutable Room row recording a transaction change as a description string, a stacktrace string,
 * and the time as formatted text and raw milliseconds, keyed by a caller-supplied id. Its
 * constructor takes formattedTime before time, the reverse of the request log rows, so arguments
 * must be ordered to match.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "log_transaction_history_change")
public class LogTransactionHistoryChange {

    @PrimaryKey
    @NonNull
    public final String id;
    public final String transactionDescription;
    public final String stacktrace;
    public final String formattedTime;
    public final long time;

    public LogTransactionHistoryChange(@NonNull String id, String transactionDescription, String stacktrace, String formattedTime, long time) {
        this.id = id;
        this.transactionDescription = transactionDescription;
        this.stacktrace = stacktrace;
        this.formattedTime = formattedTime;
        this.time = time;
    }
}
