/*
 * Declares a list type with a mutable, List-shaped builder whose build yields an ImmutableList. It
 * also has a static helper that takes a sub-range through GroupedTransactions.SubListFactory.
 */
package collections.immutable;

import app.base.BaseMarker;
import app.base.CollectionMarker;

import java.util.Collection;
import java.util.List;

public interface ImmutableList<E> extends GroupedTransactions<E>, ImmutableCollection<E> {

    interface ImmutableListBuilder<E> extends List<E>, Collection<E>, CollectionMarker, BaseMarker {
        ImmutableList build();
    }

    ImmutableList addAllItems(Collection collection);

    ImmutableListBuilder builder();

    static abstract class ImmutableListStatics {
        /**
         * Both int arguments are passed to subList unchanged and in the same order.
         */
        public static GroupedTransactions subListOf(ImmutableList list, int i, int i3) {
            return GroupedTransactions.SubListFactory.subList(list, i, i3);
        }
    }
}
