/*
 * Room result object pairing an embedded budget row with its nested tags and synced budget
 * entries, exposed through BudgetOwner. Title, amount, icon and identifier all come from the
 * embedded budget. Equality and hashing use only budget and tags, so differing members lists don't
 * make two instances unequal.
 */
package su.fentelin.paymaster.model;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

import su.fentelin.paymaster.model.budget.SyncBudget;
import su.fentelin.paymaster.model.budget.SyncBudgetWithMembers;
import su.fentelin.paymaster.model.period.NestedTag;

import app.budget.icon.Icon2;

public class TagBudget implements BudgetOwner {

    /**
     * Budget columns map straight into this object; its id column is the parent key for both
     * relations below.
     */
    @Embedded
    public Budget budget;
    /**
     * Filled with every NestedTag row whose ownerId equals the budget id.
     */
    @Relation(
            entity = NestedTag.class,
            entityColumn = "ownerId",
            parentColumn = "id"
    )
    public List<NestedTag> tags;
    /**
     * Filled with SyncBudget rows whose budgetId equals the budget id, each loaded as
     * SyncBudgetWithMembers; setMembers can replace it.
     */
    @Relation(
            entity = SyncBudget.class,
            entityColumn = "budgetId",
            parentColumn = "id"
    )
    private List<SyncBudgetWithMembers> members;

    /**
     * Needed by Room, which populates the fields after construction.
     */
    public TagBudget() {
    }

    /**
     * Leaves members null until setMembers is called.
     */
    public TagBudget(Budget budget, List<NestedTag> tags) {
        this.budget = budget;
        this.tags = tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TagBudget tagBudget = (TagBudget) o;

        // budget and tags must be non-null here and in hashCode, or a NullPointerException
        // follows.
        if (!budget.equals(tagBudget.budget)) return false;
        return tags.equals(tagBudget.tags);
    }

    public String getAmount() {
        return budget.getAmount();
    }

    @Override
    public Budget getBudget() {
        return budget;
    }

    public Icon2 getIcon() {
        return budget.getIcon();
    }

    @Override
    public Object getIdentifier() {
        return budget.getId();
    }

    /**
     * Returns the same list as getSyncBudgetWithMembers.
     */
    public List<SyncBudgetWithMembers> getMembers() {
        return members;
    }

    @Override
    public List<? extends BudgetSource> getSources() {
        // The tags serve as this budget's sources.
        return tags;
    }

    @Override
    public List<SyncBudgetWithMembers> getSyncBudgetWithMembers() {
        return members;
    }

    public List<NestedTag> getTags() {
        return tags;
    }

    public String getTitle() {
        return budget.getTitle();
    }

    @Override
    public int hashCode() {
        int result = budget.hashCode();
        result = 31 * result + tags.hashCode();
        return result;
    }

    public void setBudget(Budget budget) {
        this.budget = budget;
    }

    public void setMembers(List<SyncBudgetWithMembers> members) {
        this.members = members;
    }
}
