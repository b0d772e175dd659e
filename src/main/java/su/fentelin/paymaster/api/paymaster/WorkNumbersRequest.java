/*
 * Request body carrying an array of number strings, serialized by Gson under the key numbers.
 */
package su.fentelin.paymaster.api.paymaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkNumbersRequest {
    @SerializedName("numbers")
    @Expose
    public final String[] numbers;

    public WorkNumbersRequest(String[] numbers) {
        this.numbers = numbers;
    }
}
