/*
 * Marks a Set as immutable through ImmutableCollection and ImmutableMarker, and adds no methods.
 */
package collections.immutable;

import app.base.ImmutableMarker;

import java.util.Set;

public interface ImmutableSet<E> extends Set<E>, ImmutableCollection<E>, ImmutableMarker {
}
