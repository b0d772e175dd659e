/*
 * Room row with one filter setting per category: a disabled flag and a filter type. Its id is both
 * primary key and foreign key to Category. Each category therefore has at most one row, and
 * deleting or re-keying a category deletes or re-keys it.
 */
package su.fentelin.paymaster.model.chart.filter;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.filter.AccountFilterType;

@Entity(tableName = "filter_model_category",
        foreignKeys = @ForeignKey(
                entity = Category.class,
                parentColumns = "id",
                childColumns = "id",
                onUpdate = ForeignKey.CASCADE,
                onDelete = ForeignKey.CASCADE
        )
)
public class FilterModelCategory {
    @NonNull
    @PrimaryKey
    public final String id;
    public final boolean disabled;

    /**
     * Not part of the key and may be null.
     */
    @ColumnInfo(name = "account_filter_type")
    public final AccountFilterType accountFilterType;

    public FilterModelCategory(@NonNull String id, boolean disabled, AccountFilterType accountFilterType) {
        this.id = id;
        this.disabled = disabled;

        this.accountFilterType = accountFilterType;
    }
}
