package su.fentelin.paymaster.api.paymaster;

import com.google.gson.annotations.SerializedName;

/**
 * Request bodies of the paymaster server.
 */
public class PaymasterRequest {

    /**
     * An encrypted request: the body encrypted with a one-time AES key, and that key (with its IV)
     * encrypted with the server's RSA key.
     */
    public static class AesRequest {
        @SerializedName("data")
        public final String data;
        @SerializedName("key")
        public final String key;

        public AesRequest(String data, String key) {
            this.data = data;
            this.key = key;
        }
    }
}
