/*
 * Declares callbacks for swiping and removing an item at a position, and for an action that
 * returns an int.
 */
package app.res;

import CurrencyTypes.FractionType;

public interface ItemActionListener {
    void onItemSwiped(int i);

    void onItemRemoved(int i);

    int onItemAction(String str, FractionType fractionType);
}
