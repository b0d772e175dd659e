/*
 * Marks a raw Map as immutable through ImmutableMarker, and declares nothing else.
 */
package collections.immutable;

import app.base.ImmutableMarker;

import java.util.Map;

public interface ImmutableMap extends Map, ImmutableMarker {
}
