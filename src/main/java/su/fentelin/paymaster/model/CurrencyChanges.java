/*
 * Records a tracked currency pair's change value for one notification period, together with the
 * request time and whether it was shown. Each row is a Room row keyed by tracked pair id and
 * period. The foreign key deletes these rows along with the tracked pair and rewrites them when
 * its id changes. Instances are immutable, and showed returns a copy with only that flag changed.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import java.util.Objects;

@Entity(
        tableName = "currency_changes",
        primaryKeys = {
                "trackedCurrencyId",
                "notificationPeriod"
        },
        foreignKeys = {
                @ForeignKey(
                        entity = TrackedCurrencyPairModel.class,
                        parentColumns = "id",
                        childColumns = "trackedCurrencyId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                )
        }
)
public class CurrencyChanges {

    @NonNull
    public final String trackedCurrencyId;
    @NonNull
    public final NotificationPeriod notificationPeriod;
    public final String value;
    public final long requestDate;
    public final boolean showed;

    public CurrencyChanges(
            @NonNull String trackedCurrencyId,
            @NonNull NotificationPeriod notificationPeriod,
            String value,
            long requestDate,
            boolean showed
    ) {
        this.trackedCurrencyId = trackedCurrencyId;
        this.notificationPeriod = notificationPeriod;
        this.value = value;
        this.requestDate = requestDate;
        this.showed = showed;
    }

    // The showed flag is neither compared nor hashed, so an object and the copy from showed are
    // equal and hash the same.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurrencyChanges that = (CurrencyChanges) o;
        return Double.compare(that.requestDate, requestDate) == 0 && Objects.equals(trackedCurrencyId, that.trackedCurrencyId) && notificationPeriod == that.notificationPeriod && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(trackedCurrencyId, notificationPeriod, value, requestDate);
    }

    // Returns a new instance, and the original keeps its flag.
    public CurrencyChanges showed(boolean showed) {
        return new CurrencyChanges(trackedCurrencyId, notificationPeriod, value, requestDate, showed);
    }
}
