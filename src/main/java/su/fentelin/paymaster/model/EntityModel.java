/*
 * Contract for list entities that hold money in one currency: it adds balance clearing, an
 * emptiness check, a list item type for separated lists and an order index to MonetaryObject.
 */
package su.fentelin.paymaster.model;

import org.jetbrains.annotations.NotNull;

import su.fentelin.paymaster.model.account.MonetaryObject;
import su.fentelin.paymaster.model.account.SeparatorListItemType;

public interface EntityModel extends MonetaryObject {
    void clearBalance();

    String getCurrencyCode();

    @NotNull
    SeparatorListItemType getEntityItemType();

    boolean isEmpty();

    void setEntityItemType(@NotNull SeparatorListItemType separatorListItemType);

    void setOrderIndex(int i);
}
