/*
 * Request body carrying an array of words, serialized by Gson under the key words.
 */
package su.fentelin.paymaster.api.paymaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WordsRequest {
    @SerializedName("words")
    @Expose
    public final String[] words;

    public WordsRequest(String[] words) {
        this.words = words;
    }
}
