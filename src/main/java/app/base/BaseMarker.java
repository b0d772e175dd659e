/*
 * Marker interface adding nothing beyond what it inherits from BaseContract.
 */
package app.base;

public interface BaseMarker extends BaseContract {}
