package su.fentelin.paymaster.base;

/**
 * Told when a bottom list panel picks an item, with its position.
 */
public interface SelectionListener {
    void onItemSelected(int position, Object item);
}
