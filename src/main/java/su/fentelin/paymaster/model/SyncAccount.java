/*
 * Room join row linking an account to a family member, together with a notSync flag. The pair of
 * accountId and memberId is the composite primary key, so each pair appears at most once. Both
 * columns are foreign keys that follow id changes and deletions in Account and Member.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import java.util.Objects;

import su.fentelin.paymaster.model.family.Member;

@Entity(
        tableName = "sync_account",
        primaryKeys = {
                "accountId",
                "memberId"
        },
        foreignKeys = {
                @ForeignKey(entity = Member.class,
                        parentColumns = "member_entity_table_id",
                        childColumns = "memberId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                ),
                @ForeignKey(entity = Account.class,
                        parentColumns = "id",
                        childColumns = "accountId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                )
        }
)
public class SyncAccount {
    @NonNull
    public final String accountId;
    @NonNull
    public final String memberId;
    public final boolean notSync;

    public SyncAccount(@NonNull String accountId, @NonNull String memberId, boolean notSync) {
        this.accountId = accountId;
        this.memberId = memberId;
        this.notSync = notSync;
    }

    // notSync is part of equality, so two objects with the same key pair but different flags are
    // unequal even though they map to the same database row.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SyncAccount that = (SyncAccount) o;
        return notSync == that.notSync &&
                Objects.equals(accountId, that.accountId) &&
                Objects.equals(memberId, that.memberId);
    }

    // Hashes the same three fields that equals compares, keeping the two consistent.
    @Override
    public int hashCode() {
        return Objects.hash(accountId, memberId, notSync);
    }
}
