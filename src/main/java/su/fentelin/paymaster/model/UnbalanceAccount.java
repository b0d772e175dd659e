/*
 * Room entity flagging accounts by id. The id is both primary key and foreign key to Account.id,
 * so updating or deleting an account cascades to its row.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "unbalance_account", foreignKeys = @ForeignKey(
        entity = Account.class,
        parentColumns = "id",
        childColumns = "id",
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE
))
public class UnbalanceAccount {

    @PrimaryKey
    @NonNull
    public final String id;
    public final boolean balanceExcluded;

    /**
     * Sets balanceExcluded to true; Room builds rows through the two-argument constructor instead.
     */
    @Ignore
    public UnbalanceAccount(@NonNull String id) {
        this(id, true);
    }

    public UnbalanceAccount(@NonNull String id, boolean balanceExcluded) {
        this.id = id;
        this.balanceExcluded = balanceExcluded;
    }
}
