/*
 * Same shape as the second account filter table, keyed by id and filter type, but with no foreign
 * key. Rows are not removed or updated when accounts change, and the id need not match an account.
 */
package su.fentelin.paymaster.model.chart.filter;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import su.fentelin.paymaster.model.filter.AccountFilterType;

@Entity(tableName = "filter_model_account3",
        primaryKeys = {"id", "account_filter_type"}
)
public class FilterModelAccount3 {
    @NonNull
    public final String id;

    public final boolean disabled;

    @NonNull
    @ColumnInfo(name = "account_filter_type")
    public final AccountFilterType accountFilterType;

    public FilterModelAccount3(@NonNull String id, boolean disabled, @NonNull AccountFilterType accountFilterType) {
        this.id = id;
        this.disabled = disabled;

        this.accountFilterType = accountFilterType;
    }
}
