/*
 * Room result row that joins a tracked pair with its change-tracking settings, both embedded so
 * their columns come from one query row. Equality and hashing cover both parts, and
 * notificationPeriodText turns the settings' period into localized text.
 */
package su.fentelin.paymaster.model;

import app.res2.StringIds;

import android.content.Context;

import androidx.room.Embedded;

import java.util.Objects;

public class DetailedCurrencyChanges {

    @Embedded
    public final TrackedCurrencyPairModel trackedCurrencyPair;
    @Embedded
    public final CurrencyChanges currencyChanges;

    public DetailedCurrencyChanges(
            TrackedCurrencyPairModel trackedCurrencyPair,
            CurrencyChanges currencyChanges
    ) {
        this.trackedCurrencyPair = trackedCurrencyPair;
        this.currencyChanges = currencyChanges;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DetailedCurrencyChanges that = (DetailedCurrencyChanges) o;
        return Objects.equals(trackedCurrencyPair, that.trackedCurrencyPair)
                && Objects.equals(currencyChanges, that.currencyChanges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(trackedCurrencyPair, currencyChanges);
    }

    /**
     * WEEK and MONTH have their own strings and every other value falls to the day text; a null
     * period makes the switch throw NullPointerException.
     */
    public String notificationPeriodText(Context context) {
        switch (currencyChanges.notificationPeriod) {
            case WEEK:
                return context.getString(StringIds.period_week);
            case MONTH:
                return context.getString(StringIds.period_month);
            default:
                return context.getString(StringIds.period_day);
        }
    }
}
