/*
 * Room entity that stores settings for one widget: the id of the account it shows and a showMask
 * flag. Deleting or re-keying that Account row cascades to these rows.
 */
package su.fentelin.paymaster.model;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Entity(tableName = "AccountWidgetSettings", foreignKeys = {
        @ForeignKey(entity = su.fentelin.paymaster.model.Account.class, parentColumns = "id", childColumns = "accountId", onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE),
})
public class AccountWidgetSettings {

    // The widget id is the primary key, so each widget has at most one settings row.
    @PrimaryKey
    public int widgetId;
    public String accountId;
    public boolean showMask;

    public AccountWidgetSettings(int widgetId, String accountId, boolean showMask) {
        this.widgetId = widgetId;
        this.accountId = accountId;
        this.showMask = showMask;
    }
}
