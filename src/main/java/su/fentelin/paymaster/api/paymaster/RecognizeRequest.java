/*
 * Gson request body for text recognition, sent as text, key, from, title and pkg. Null strings are
 * replaced with empty ones at construction, and key defaults to -1 in the shorter constructors. As
 * a result the serialized strings are never null, and equals and hashCode compare plain values. A
 * non-empty from marks the request as an SMS.
 */
package su.fentelin.paymaster.api.paymaster;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import su.fentelin.paymaster.utils.StringUtils;

public class RecognizeRequest {
    @SerializedName("text")
    @Expose
    private final String text;

    @SerializedName("key")
    @Expose
    private final int key;

    @SerializedName("from")
    @Expose
    private final String from;

    /**
     * Held as tittle in code but serialized under the key title.
     */
    @SerializedName("title")
    @Expose
    private final String tittle;

    @SerializedName("pkg")
    @Expose
    private final String pkg;

    public RecognizeRequest(String str) {
        this(str, -1, null, null, null);
    }

    public RecognizeRequest(String text, String from) {
        this(text, -1, from, null, null);
    }

    public RecognizeRequest(String text, int key, String from, String tittle, String pkg) {
        // Since null becomes an empty string here, a request built with null and one built with an
        // empty string end up equal and hash the same.
        this.text = text == null ? "" : text;
        this.key = key;
        this.from = from == null ? "" : from;
        this.tittle = tittle == null ? "" : tittle;
        this.pkg = pkg == null ? "" : pkg;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a RecognizeRequest.
        if (object == null || RecognizeRequest.class != object.getClass()) {
            return false;
        }
        RecognizeRequest recognizeRequest = (RecognizeRequest) object;
        return this.key == recognizeRequest.key &&
                Objects.equals(this.text, recognizeRequest.text) &&
                Objects.equals(this.from, recognizeRequest.from) &&
                Objects.equals(this.tittle, recognizeRequest.tittle) &&
                Objects.equals(this.pkg, recognizeRequest.pkg);
    }

    public String getFrom() {
        return this.from;
    }

    public int getKey() {
        return this.key;
    }

    public String getPkg() {
        return this.pkg;
    }

    public String getText() {
        return this.text;
    }

    public String getTittle() {
        return this.tittle;
    }

    public int hashCode() {
        return Objects.hash(this.text, this.key, this.from, this.tittle, this.pkg);
    }

    /**
     * Depends on from alone: the one-argument constructor always yields false, and the others
     * yield true whenever from is non-empty.
     */
    public boolean isSms() {
        return !StringUtils.isEmpty(this.from);
    }

    @NonNull
    public String toString() {
        return "RecognizeSmsRequest{" +
                "text='" + text + '\'' +
                ", key=" + key +
                ", from='" + from + '\'' +
                ", tittle='" + tittle + '\'' +
                ", pkg='" + pkg + '\'' +
                '}';
    }
}
