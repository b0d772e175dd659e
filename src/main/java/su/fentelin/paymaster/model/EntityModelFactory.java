/*
 * Builds variants of an entity type T; calculateAmounts takes the entity, account rates, fixed
 * rates, the sibling entities and an optional default currency code, and every method returns a
 * non-null T.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface EntityModelFactory<T extends EntityModel> {
    @NonNull
    T calculateAmounts(
            @NonNull T entity,
            @NonNull List<CurrencyPair> accountCurrencies,
            @NonNull List<FixedCurrencyPair> fixedCurrencies,
            @NonNull List<T> entities,
            @Nullable String defaultCurrencyCode
    );

    @NonNull
    T createBase(@NonNull T entity);

    @NonNull
    T createExpanded(@NonNull T entity);

    @NonNull
    T createExpandedWithDefaultCurrency(@NonNull T entity);
}
