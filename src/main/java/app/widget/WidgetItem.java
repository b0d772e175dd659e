/*
 * Immutable pairing of a data object, an Account or Category in the factories, with the
 * SelectionState that decides its tint, lock marker and click extras.
 */
package app.widget;

public class WidgetItem
{
    private final SelectionState state;
    private final Object data;


    public WidgetItem(Object data, SelectionState selectionState) {
        this.data = data;
        this.state = selectionState;
    }

    public SelectionState getState() {
        return this.state;
    }

    public Object getData() {
        return this.data;
    }

    public enum SelectionState {
        SELECTED,
        ALL,
        GROUP_SELECTED,
        DESELECTED,
        LOCKED,
        LOCKED_DESELECTED;
    }
}
