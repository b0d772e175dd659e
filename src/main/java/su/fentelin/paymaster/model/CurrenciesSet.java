/*
 * Groups a non-null list of values of any type under one AppColor.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;

import java.util.List;

import app.budget.icon.AppColor;

public class CurrenciesSet<T> {

    /**
     * Not marked non-null, unlike values.
     */
    public final AppColor color;
    @NonNull
    public final List<T> values;

    public CurrenciesSet(AppColor color, @NonNull List<T> values) {
        this.color = color;
        this.values = values;
    }

}
