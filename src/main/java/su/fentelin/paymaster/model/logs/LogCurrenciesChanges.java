/*
 * Immutable Room row in currencies_changes holding one logged request: response code, url, request
 * and response text, and the time both as a raw long and as a formatted string. Rows are usually
 * built from a RequestLog, and the key comes from that log rather than being generated here.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "currencies_changes")
public class LogCurrenciesChanges {

    @PrimaryKey
    @NonNull
    public final String id;
    public final int responseCode;
    public final String url;
    public final String request;
    public final String response;
    public final long time;
    public final String formattedTime;

    @Ignore
    public LogCurrenciesChanges(RequestLog requestLog) {
        this(requestLog.id, requestLog.responseCode, requestLog.url, requestLog.request, requestLog.response, requestLog.time, requestLog.formattedTime);
    }

    public LogCurrenciesChanges(@NonNull String id, int responseCode, String url, String request, String response, long time, String formattedTime) {

        this.id = id;

        this.responseCode = responseCode;
        this.url = url;
        this.request = request;
        this.response = response;
        this.time = time;
        this.formattedTime = formattedTime;
    }
}
