/*
 * Immutable Room row in currencies_data with the same seven fields as RequestLog: id, response
 * code, url, request and response text, and the time as raw milliseconds and as a formatted
 * string. Nothing here generates the id, so callers or the source RequestLog decide the key.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "currencies_data")
public class LogCurrenciesData {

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
    public LogCurrenciesData(RequestLog requestLog) {
        this(requestLog.id, requestLog.responseCode, requestLog.url, requestLog.request, requestLog.response, requestLog.time, requestLog.formattedTime);
    }

    public LogCurrenciesData(@NonNull String id, int responseCode, String url, String request, String response, long time, String formattedTime) {

        this.id = id;

        this.responseCode = responseCode;
        this.url = url;
        this.request = request;
        this.response = response;
        this.time = time;
        this.formattedTime = formattedTime;
    }
}
