/*
 * Room row in sync_budget linking one budget to one member. The pair of budgetId and memberId is
 * the primary key, so each link appears at most once. Removing the budget or the member removes
 * the link, and id changes on either side cascade here. Equality and hashing use both ids, so two
 * instances with the same pair match in sets and maps.
 */
package su.fentelin.paymaster.model.budget;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

import java.util.Objects;

import su.fentelin.paymaster.model.Budget;
import su.fentelin.paymaster.model.family.Member;

@Entity(tableName = "sync_budget",
        primaryKeys = {"budgetId", "memberId"},
        foreignKeys = {
                @ForeignKey(entity = Member.class,
                        parentColumns = "member_entity_table_id",
                        childColumns = "memberId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                ),
                @ForeignKey(entity = Budget.class,
                        parentColumns = "id",
                        childColumns = "budgetId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                )
        }
)
public class SyncBudget {

    @NonNull
    public String budgetId;

    @NonNull
    public String memberId;

    // Ignored by Room, which builds rows through the no-argument constructor and fills the public
    // fields instead.
    @Ignore
    public SyncBudget(@NonNull String budgetId, @NonNull String memberId) {
        this.budgetId = budgetId;
        this.memberId = memberId;
    }

    // Leaves both ids null until Room or the setters fill them.
    public SyncBudget() { }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        SyncBudget that = (SyncBudget) o;

        return Objects.equals(budgetId, that.budgetId) && Objects.equals(memberId, that.memberId);
    }

    @NonNull
    public String getBudgetId() {
        return budgetId;
    }

    @NonNull
    public String getMemberId() {
        return memberId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(budgetId, memberId);
    }

    // Changing an id while the object sits in a hash set or map changes its hash code and breaks
    // later lookups.
    public void setBudgetId(@NonNull String budgetId) {
        this.budgetId = budgetId;
    }

    public void setMemberId(@NonNull String memberId) {
        this.memberId = memberId;
    }

}
