/*
 * Declares an immutable sorted map and its builder. put and remove override Map's methods with an
 * ImmutableSortedMap return type instead of the previous value.
 */
package collections.immutable;

import app.base.NodeContract;

import java.util.Map;

public interface ImmutableSortedMap extends ImmutableMap {

    interface ImmutableSortedMapBuilder extends Map, NodeContract {
        ImmutableSortedMap build();
    }

    ImmutableSortedMapBuilder builder();

    ImmutableSortedMap put(Object key, Object value);

    ImmutableSortedMap putAllEntries(Map map);

    ImmutableSortedMap remove(Object key);
}
