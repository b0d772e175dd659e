/*
 * Room query result holding a budget and the sync_budget row whose budgetId matches its id, or
 * null when none matches; if several match, Room fills only one.
 */
package su.fentelin.paymaster.model.budget;

import androidx.room.Embedded;
import androidx.room.Relation;

import su.fentelin.paymaster.model.Budget;

public class BudgetWithSyncBudget {

    @Embedded
    public Budget budget;
    @Relation(
            entity = SyncBudget.class,
            parentColumn = "id",
            entityColumn = "budgetId"
    )
    public SyncBudget syncBudget;
}
