/*
 * Room relation result joining one embedded Budget with the nested categories whose ownerId equals
 * the budget id and the sync entries whose budgetId equals it. As a BudgetOwner it reports the
 * budget id as its identifier, the categories as its sources and the sync entries as members, with
 * Lombok generating the field getters.
 */
package su.fentelin.paymaster.model;

import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.Relation;

import java.util.List;

import app.budget.icon.Icon2;

import lombok.Getter;
import lombok.Setter;

import su.fentelin.paymaster.model.budget.SyncBudget;
import su.fentelin.paymaster.model.budget.SyncBudgetWithMembers;

@Getter
public class CategoryBudget implements BudgetOwner {

    @Embedded
    private @Setter
    Budget budget;

    @Relation(
            entityColumn = "ownerId",
            parentColumn = "id",
            entity = NestedCategory.class
    )
    private @Setter
    List<NestedCategory> categories;

    @Relation(
            entityColumn = "budgetId",
            parentColumn = "id",
            entity = SyncBudget.class

    )
    private @Setter
    List<SyncBudgetWithMembers> members;

    public CategoryBudget() {
    }

    @Ignore
    public CategoryBudget(Budget budget, List<NestedCategory> categories) {
        this.budget = budget;
        this.categories = categories;
    }

    public String getAmount() {
        return budget.getAmount();
    }

    public Icon2 getIcon() {
        return budget.getIcon();
    }

    public String getTitle() {
        return budget.getTitle();
    }

    @Override
    public Object getIdentifier() {
        return budget.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryBudget that = (CategoryBudget) o;
        // Members are left out of equality and hashing; budget and categories must be non-null
        // here.
        return budget.equals(that.budget) && categories.equals(that.categories);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with 31, over the same fields equals compares.
        return budget.hashCode() * 31 + categories.hashCode();
    }

    @Override
    public List<? extends BudgetSource> getSources() {
        // Returns the category list itself, which type-checks because NestedCategory is a
        // BudgetSource.
        return categories;
    }

    @Override
    public List<SyncBudgetWithMembers> getSyncBudgetWithMembers() {
        return members;
    }

}
