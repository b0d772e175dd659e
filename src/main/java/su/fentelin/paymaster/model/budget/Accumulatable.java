/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package su.fentelin.paymaster.model.budget;

public interface Accumulatable {
}
