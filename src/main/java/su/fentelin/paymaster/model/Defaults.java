/*
 * Returns the given value when it is non-null, otherwise the supplier's result, throwing
 * NullPointerException if the supplier or its result is null.
 */
package su.fentelin.paymaster.model;

import java.util.Objects;
import java.util.function.Supplier;

public abstract class Defaults {

    public static <T> T valueOrElseGet(T nullable, Supplier<? extends T> supplier) {
        if (nullable != null) {
            return nullable;
        } else {
            return Objects.requireNonNull(Objects.requireNonNull(supplier, "supplier").get(), "supplier.get()");
        }
    }
}
