/*
 * Immutable Room row holding view options for one AccountFilterType: whether members, deleted
 * accounts and deleted categories are included, and whether transfer sources and targets are
 * shown. The filter type alone is the primary key, so the table holds at most one row per type.
 * Because every field is final, changing an option means building a new object and writing it
 * under the same key.
 */
package su.fentelin.paymaster.model.filter;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "filter_transaction_data")
public class FilterTransactionData {

    @ColumnInfo(name = "filter_type")
    @PrimaryKey
    @NonNull
    public final AccountFilterType filterType;
    @ColumnInfo(name = "with_members")
    public final boolean withMembers;
    @ColumnInfo(name = "with_deleted_accounts")
    public final boolean withDeletedAccounts;
    @ColumnInfo(name = "with_deleted_categories")
    public final boolean withDeletedCategories;
    @ColumnInfo(name = "show_transfer_from")
    public final boolean showTransferFrom;
    @ColumnInfo(name = "show_transfer_to")
    public final boolean showTransferTo;

    /**
     * The only constructor, so Room must read rows through it, matching each parameter name to its
     * field.
     */
    public FilterTransactionData(@NonNull AccountFilterType filterType,
                                 boolean withMembers,
                                 boolean withDeletedAccounts,
                                 boolean withDeletedCategories,
                                 boolean showTransferFrom,
                                 boolean showTransferTo) {
        this.filterType = filterType;
        this.withMembers = withMembers;
        this.withDeletedAccounts = withDeletedAccounts;
        this.withDeletedCategories = withDeletedCategories;
        this.showTransferFrom = showTransferFrom;
        this.showTransferTo = showTransferTo;
    }
}
