/*
 * Saves the chart state of one tracked currency pair, keyed by the pair's id: whether it is
 * selected, its color and a progress flag. CurrenciesChartItem.toState produces it, and the
 * CurrenciesChartItem constructor reads it back. The cascading foreign key deletes the row with
 * its pair and rewrites parentId when the pair id changes.
 */
package su.fentelin.paymaster.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import app.budget.icon.AppColor;

@Entity(
        tableName = "currencies_chart_item_state",
        foreignKeys = {
                @ForeignKey(
                        entity = TrackedCurrencyPairModel.class,
                        parentColumns = "id",
                        childColumns = "parentId",
                        onUpdate = ForeignKey.CASCADE,
                        onDelete = ForeignKey.CASCADE
                )
        }
)
public class CurrenciesChartItemState {

    @PrimaryKey
    @NonNull
    public final String parentId;
    public final boolean selected;
    public final AppColor color;
    public final boolean progress;

    public CurrenciesChartItemState(
            @NonNull String parentId,
            boolean selected,
            AppColor color,
            boolean progress
    ) {
        this.parentId = parentId;
        this.selected = selected;
        this.color = color;
        this.progress = progress;
    }

}
