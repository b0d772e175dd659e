/*
 * Stores, per category, whether it is selected on the chart and which color it was given, as one
 * Room row keyed by the category id. The cascading foreign key deletes the row with its category
 * and rewrites parentId when the category id changes.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import app.budget.icon.AppColor;

@Entity(
        tableName = "category_chart_item_state",
        foreignKeys = {
                @ForeignKey(
                        entity = Category.class,
                        parentColumns = "id",
                        childColumns = "parentId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                )
        }
)
public class CategoryChartItemState {

    @PrimaryKey
    @NonNull
    public final String parentId;
    public final boolean selected;
    public final AppColor color;

    public CategoryChartItemState(@NonNull String parentId, boolean selected, AppColor color) {
        this.parentId = parentId;
        this.selected = selected;
        this.color = color;
    }

}
