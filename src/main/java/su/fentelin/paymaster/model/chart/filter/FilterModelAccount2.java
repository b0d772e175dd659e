/*
 * Room row for account filter settings keyed by the pair of account id and filter type. One
 * account can therefore hold a separate disabled flag for each filter type. The id still
 * references Account, and deletions and id changes cascade.
 */
package su.fentelin.paymaster.model.chart.filter;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.filter.AccountFilterType;

@Entity(tableName = "filter_model_account2",
        primaryKeys = {"id", "account_filter_type"},
        foreignKeys = @ForeignKey(
                entity = Account.class,
                parentColumns = "id",
                childColumns = "id",
                onUpdate = ForeignKey.CASCADE,
                onDelete = ForeignKey.CASCADE
        )
)
public class FilterModelAccount2 {
    @NonNull
    public final String id;
    public final boolean disabled;

    // Part of the primary key, so it must be non-null.
    @NonNull
    @ColumnInfo(name = "account_filter_type")
    public final AccountFilterType accountFilterType;

    public FilterModelAccount2(@NonNull String id, boolean disabled, @NonNull AccountFilterType accountFilterType) {
        this.id = id;
        this.disabled = disabled;

        this.accountFilterType = accountFilterType;
    }
}
