/*
 * Room row recording whether a notification was issued for a transaction. parentId is both the
 * primary key and a foreign key to Transaction's id, so each transaction has at most one row, and
 * that row follows the transaction's id changes and deletion.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "project_notification",
        foreignKeys = {
                @ForeignKey(
                        entity = Transaction.class,
                        parentColumns = "id",
                        childColumns = "parentId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                )
        })
public class ProjectNotification {
    @PrimaryKey
    @NonNull
    public final String parentId;
    public final boolean notified;

    public ProjectNotification(@NonNull String parentId, boolean notified) {
        this.parentId = parentId;
        this.notified = notified;
    }
}
