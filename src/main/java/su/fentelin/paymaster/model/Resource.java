/*
 * Wraps a value with a load status and an optional error message for the UI. The message comes
 * either as a string resource id or as plain text, and each factory sets the unused form to -1 or
 * null. LOADING and SUCCESS carry no message, and the ERROR and TIMEOUT_ERROR factories take one.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class Resource<T> {
    @NonNull
    public final Status status;
    /**
     * -1 means no resource id was given.
     */
    @StringRes
    public final int message;
    /**
     * Set only by the text-based error factory; null otherwise.
     */
    public final String textMessage;
    @Nullable
    public final T data;

    public Resource(@NonNull Status status, @Nullable T data, @StringRes int message,
                    String textMessage
    ) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.textMessage = textMessage;
    }

    public static <T> Resource<T> error(@StringRes int msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg, null);
    }

    public static <T> Resource<T> error(String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, -1, msg);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, -1, null);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, -1, null);
    }

    public static <T> Resource<T> timeOutError(@StringRes int msg, @Nullable T data) {
        return new Resource<>(Status.TIMEOUT_ERROR, data, msg, null);
    }

    /**
     * Compares status, message id and data but not textMessage, so two text errors with different
     * text and equal data are equal; hashCode uses the same three fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        if (message != resource.message) return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        int result = status.hashCode();
        result = 31 * result + message;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the message resource id and leaves out textMessage.
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
