/*
 * Lists four transaction types: transfer, expenses, incomes and divider.
 */
package su.fentelin.paymaster.model;

public enum TransactionType {
    TRANSFER, EXPENSES, INCOMES, DIVIDER
}
