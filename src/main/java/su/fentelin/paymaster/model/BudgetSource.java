/*
 * Something that feeds a budget, known by a string source id.
 */
package su.fentelin.paymaster.model;

public interface BudgetSource {

    String getBudgetSourceId();

}
