/*
 * Budget kinds; BudgetExpenses treats GOAL budgets as always showing notifications.
 */
package su.fentelin.paymaster.model;

public enum BudgetType {
    CATEGORY_BUDGET,

    ONE_TIME_BUDGET,

    TAG_BUDGET,

    GOAL
}
