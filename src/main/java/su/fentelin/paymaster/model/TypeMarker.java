/*
 * Declares an empty abstract class with no members or behaviour.
 */
package su.fentelin.paymaster.model;

public abstract class TypeMarker {
}
