/*
 * Room row for category filter settings keyed by category id and filter type, and tagged with a
 * member id. The Java field id is stored in the filterId column. That column carries both the key
 * and the foreign key to Category, so queries must name filterId rather than id.
 */
package su.fentelin.paymaster.model.chart.filter;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.filter.AccountFilterType;

@Entity(tableName = "filter_model_category2",
        primaryKeys = {"filterId", "account_filter_type"},
        foreignKeys = @ForeignKey(
                entity = Category.class,
                parentColumns = "id",
                childColumns = "filterId",
                onUpdate = ForeignKey.CASCADE,
                onDelete = ForeignKey.CASCADE
        )
)
public class FilterModelCategory2 {

    @NonNull
    @ColumnInfo(name = "filterId")
    public final String id;

    public final boolean disabled;

    @NonNull
    @ColumnInfo(name = "account_filter_type")
    public final AccountFilterType accountFilterType;

    // Not in the key, so each category and filter type pair holds one row whatever the member; may
    // be null.
    public final String memberId;

    public FilterModelCategory2(@NonNull String id,
                                boolean disabled,
                                @NonNull AccountFilterType accountFilterType,
                                String memberId) {
        this.id = id;
        this.disabled = disabled;

        this.accountFilterType = accountFilterType;

        this.memberId = memberId;
    }
}
