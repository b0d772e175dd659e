/*
 * Room row that records a creation time for an account, keyed by the account's own id.
 */
package su.fentelin.paymaster.model.account.notifications;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import su.fentelin.paymaster.model.Account;

/**
 * The id is both primary key and foreign key to Account, so there is at most one row per account,
 * and deleting or re-keying the account deletes or re-keys this row.
 */
@Entity(
        tableName = "notification_show_account",
        foreignKeys = @ForeignKey(
                entity = Account.class,
                parentColumns = "id",
                childColumns = "id",
                onUpdate = ForeignKey.CASCADE,
                onDelete = ForeignKey.CASCADE
        )
)
public class NotificationShowAccount {
    @NonNull
    @PrimaryKey
    public final String id;

    public NotificationShowAccount(@NonNull String id, long createDate) {
        this.id = id;
        this.createDate = createDate;
    }

    /**
     * Stored as a long; callers choose its unit.
     */
    public final long createDate;
}
