/*
 * Empty abstract base type that declares no fields or methods.
 */
package su.fentelin.paymaster.model.colors;

public abstract class AbstractColor {
}
