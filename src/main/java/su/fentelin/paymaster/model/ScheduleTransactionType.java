/*
 * Separates scheduled transactions that repeat from ones that happen once.
 */
package su.fentelin.paymaster.model;

public enum ScheduleTransactionType {
    REPETITIVE,
    ONE_OFF
}
