/*
 * Gson response model that reads the result array into numbers, one string per element.
 */
package su.fentelin.paymaster.api.paymaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StringArrayResponse {
    @SerializedName("result")
    @Expose
    public final String[] numbers;

    public StringArrayResponse(String[] numbers) {
        this.numbers = numbers;
    }
}
