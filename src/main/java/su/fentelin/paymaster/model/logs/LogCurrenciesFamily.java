/*
 * Immutable Room row in currencies_family, shaped exactly like RequestLog: string id as key,
 * response code, url, request and response text, and the time both as a long and as formatted
 * text. No key is generated here; it comes from the caller or the copied RequestLog.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "currencies_family")
public class LogCurrenciesFamily {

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
    public LogCurrenciesFamily(RequestLog requestLog) {
        this(requestLog.id, requestLog.responseCode, requestLog.url, requestLog.request, requestLog.response, requestLog.time, requestLog.formattedTime);
    }

    public LogCurrenciesFamily(@NonNull String id, int responseCode, String url, String request, String response, long time, String formattedTime) {

        this.id = id;

        this.responseCode = responseCode;
        this.url = url;
        this.request = request;
        this.response = response;
        this.time = time;
        this.formattedTime = formattedTime;
    }
}
