/*
 * Declares an immutable sorted set with a Set-shaped builder whose build yields the set. Its
 * addAllItems is declared to return an ImmutableSortedSet.
 */
package collections.immutable;

import app.base.CollectionMarker;
import app.base.SetMarker;

import java.util.Collection;
import java.util.Set;

public interface ImmutableSortedSet<E> extends ImmutableSet<E>, ImmutableCollection<E> {

    interface ImmutableSortedSetBuilder<E> extends Set<E>, Collection<E>, CollectionMarker, SetMarker {
        ImmutableSortedSet build();
    }

    ImmutableSortedSet addAllItems(Collection collection);

    ImmutableSortedSetBuilder builder();
}
