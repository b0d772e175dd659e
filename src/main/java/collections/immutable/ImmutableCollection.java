/*
 * Marks a Collection as immutable by also extending ImmutableMarker, and adds no methods.
 */
package collections.immutable;

import app.base.ImmutableMarker;

import java.util.Collection;

public interface ImmutableCollection<E> extends Collection<E>, ImmutableMarker {
}
