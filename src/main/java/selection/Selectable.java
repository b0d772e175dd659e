package selection;

import app.budget.icon.AppColor;

/**
 * A chart item that can be picked, taking a colour while it is selected.
 */
public interface Selectable {
    boolean isSelected();

    Selectable createSelected(AppColor color);

    Selectable createDeselected();
}
