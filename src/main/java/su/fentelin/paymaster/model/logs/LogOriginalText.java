/*
 * Immutable Room row storing a piece of text together with its RecognizedSmsTips.CreateType, a
 * rejectedWord string, and the time as raw milliseconds and as formatted text. The string id key
 * is supplied by the caller, and nothing here derives any field from another.
 */
package su.fentelin.paymaster.model.logs;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import su.fentelin.paymaster.model.RecognizedSmsTips;

@Entity(tableName = "original_text")
public class LogOriginalText {

    @PrimaryKey
    @NonNull
    public final String id;
    public final RecognizedSmsTips.CreateType type;
    public final String text;
    public final String rejectedWord;
    public final long time;
    public final String formattedTime;

    public LogOriginalText(@NonNull String id, RecognizedSmsTips.CreateType type, String text, String rejectedWord, long time, String formattedTime) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.rejectedWord = rejectedWord;
        this.time = time;
        this.formattedTime = formattedTime;
    }
}
