/*
 * Immutable Room row holding the seven RequestLog fields for one request, plus five strings that
 * go with it: key, account, category, accountKeyWord and categoryKeyWord. Rows are usually built
 * by copying a RequestLog and adding those five values. The id is taken from that log rather than
 * generated, so this row and its source share a key.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "sent_to_server_text")
public class LogSentToServerText {

    @PrimaryKey
    @NonNull
    public final String id;
    public final int responseCode;
    public final String url;
    public final String request;
    public final String response;
    public final long time;
    public final String formattedTime;

    /**
     * These five strings are stored as given, with no link or check against the request or
     * response text above.
     */
    public final String key;
    public final String account;
    public final String category;
    public final String accountKeyWord;
    public final String categoryKeyWord;

    @Ignore
    public LogSentToServerText(RequestLog requestLog, String key, String account, String category, String accountKeyWord, String categoryKeyWord) {
        this(requestLog.id, requestLog.responseCode, requestLog.url, requestLog.request, requestLog.response, requestLog.time, requestLog.formattedTime, key, account, category, accountKeyWord, categoryKeyWord);
    }

    public LogSentToServerText(@NonNull String id, int responseCode, String url, String request, String response, long time, String formattedTime, String key, String account, String category, String accountKeyWord, String categoryKeyWord) {

        this.id = id;

        this.responseCode = responseCode;
        this.url = url;
        this.request = request;
        this.response = response;
        this.time = time;
        this.formattedTime = formattedTime;

        this.key = key;
        this.account = account;
        this.category = category;
        this.accountKeyWord = accountKeyWord;
        this.categoryKeyWord = categoryKeyWord;
    }
}
