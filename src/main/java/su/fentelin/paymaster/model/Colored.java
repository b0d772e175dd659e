/*
 * Lets an item report its AppColor, as CategoryChartListItem does for its chart color.
 */
package su.fentelin.paymaster.model;

import app.budget.icon.AppColor;

public interface Colored {

    AppColor getColor();

}
