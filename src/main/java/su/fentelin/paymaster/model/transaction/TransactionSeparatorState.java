/*
 * Three states held by TransactionSeparator.separatorState and compared there by identity.
 */
package su.fentelin.paymaster.model.transaction;

public enum TransactionSeparatorState {
    EXPANDED, COLLAPSED, EMPTY
}
