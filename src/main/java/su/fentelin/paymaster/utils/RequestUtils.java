package su.fentelin.paymaster.utils;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

public final class RequestUtils {

    private RequestUtils() {
    }

    /**
     * The request body as UTF-8 text; an empty string when there is none.
     */
    public static String bodyToString(RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
