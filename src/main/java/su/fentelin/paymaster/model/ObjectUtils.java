package su.fentelin.paymaster.model;

import java.util.function.Supplier;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * The value itself, or the supplier's value when it is null.
     */
    public static <T> T valueOrElseGet(T value, Supplier<T> fallback) {
        return value != null ? value : fallback.get();
    }
}
