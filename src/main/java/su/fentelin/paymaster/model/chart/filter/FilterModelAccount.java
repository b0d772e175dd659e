/*
 * Room row with one filter setting per account: a disabled flag and a filter type. The id is both
 * primary key and foreign key to Account. Each account therefore has at most one row, and the row
 * follows the account's deletions and id changes.
 */
package su.fentelin.paymaster.model.chart.filter;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.filter.AccountFilterType;

@Entity(tableName = "filter_model_account",
        foreignKeys = @ForeignKey(
                entity = Account.class,
                parentColumns = "id",
                childColumns = "id",
                onUpdate = ForeignKey.CASCADE,
                onDelete = ForeignKey.CASCADE
        )
)
public class FilterModelAccount {
    @NonNull
    @PrimaryKey
    public final String id;
    public final boolean disabled;

    /**
     * Not part of the key, so it may be null here.
     */
    @ColumnInfo(name = "account_filter_type")
    public final AccountFilterType accountFilterType;

    public FilterModelAccount(@NonNull String id, boolean disabled, AccountFilterType accountFilterType) {
        this.id = id;
        this.disabled = disabled;

        this.accountFilterType = accountFilterType;
    }
}
