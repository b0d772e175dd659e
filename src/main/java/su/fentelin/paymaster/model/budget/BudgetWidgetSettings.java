/*
 * Room row that binds a widget id to a budget id, with at most one row per widget id.
 */
package su.fentelin.paymaster.model.budget;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import su.fentelin.paymaster.model.Budget;

/**
 * Deleting a budget deletes its widget rows, and changing a budget's id updates them through the
 * cascade.
 */
@Entity(tableName = "BudgetWidgetSettings",
        foreignKeys = {@ForeignKey(
                entity = Budget.class,
                parentColumns = {"id"},
                childColumns = {"budgetId"},
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE
        )})

public class BudgetWidgetSettings {
    @PrimaryKey
    public int widgetId;

    public String budgetId;

    public BudgetWidgetSettings(int widgetId, String budgetId) {
        this.widgetId = widgetId;
        this.budgetId = budgetId;
    }
}
