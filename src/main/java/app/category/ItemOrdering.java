/*
 * Supports drag reordering. orderBetween picks a new order value for the dragged item from its
 * neighbours, read from the list before the move, and moveItem shifts the item to its new index.
 */
package app.category;

import java.util.Collections;
import java.util.List;

import ordering.Orderable;

public abstract class ItemOrdering {
    // Gives the moved item an order value halfway between its new neighbours.
    public static Orderable orderBetween(List<Orderable> items, int fromPosition, int toPosition) {
        // Moving down: the new neighbours are the item now at toPosition and the one after it, so
        // orders 100 and 200 give 150.
        if (fromPosition < toPosition) {
            Orderable next;
            Orderable prev = items.get(toPosition);
            long prevOrder = prev.getOrder();
            long nextOrder;
            if (items.size() > toPosition + 1) {
                next = items.get(toPosition + 1);
                nextOrder = next.getOrder();
            } else {
                // At the end of the list the missing neighbour is taken as 10000 above, so the
                // item gets prevOrder + 5000.
                nextOrder = prevOrder + 10000L;
            }

            long order = prevOrder + ((nextOrder - prevOrder) / 2);
            return items.get(fromPosition).withOrder(order);
        }
        else {
            Orderable toItem = items.get(toPosition);
            long toItemOrder = toItem.getOrder();
            long prevOrder;
            if (toPosition - 1 >= 0) {
                Orderable prevItem = items.get(toPosition - 1);
                prevOrder = prevItem.getOrder();
            } else {
                // At the start, the missing neighbour is taken as 10000 below, giving toItemOrder
                // - 5000.
                prevOrder = toItemOrder - 10000L;
            }

            long delta = Math.abs(toItemOrder - prevOrder) / 2;
            long order = prevOrder + delta;
            return items.get(fromPosition)
                    .withOrder(order);
        }
    }

    /**
     * Adjacent swaps keep the other items in order: [A,B,C] moved from 0 to 2 becomes [B,C,A];
     * equal indices change nothing.
     */
    public static void moveItem(List<?> items, int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
    }
}
