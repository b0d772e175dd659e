/*
 * Room row for one logged request with public, non-final fields, unlike the Log* rows.
 * LogCurrenciesChanges, LogCurrenciesData, LogCurrenciesFamily, LogFamilyRequests and
 * LogSentToServerText copy all seven fields from it, id included, so each copy shares this row's
 * key.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "request_log")
public class RequestLog {
    @PrimaryKey
    @NonNull
    public String id;
    public int responseCode;
    public String url;
    public String request;
    public String response;
    public long time;
    public String formattedTime;

    public RequestLog(@NonNull String id, int responseCode, String url, String request, String response, long time, String formattedTime) {

        this.id = id;

        this.responseCode = responseCode;
        this.url = url;
        this.request = request;
        this.response = response;
        this.time = time;
        this.formattedTime = formattedTime;
    }
}
