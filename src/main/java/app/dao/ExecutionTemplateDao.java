package app.dao;

import java.util.List;

import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal;
import su.fentelin.paymaster.model.goal.ExecutionTemplateTransaction;
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate;
import su.fentelin.paymaster.model.goal.GoalOperation;

/**
 * Goals (Budget rows of type GOAL), their operations, and the execution templates that split a
 * transaction's amount between goals.
 */
public interface ExecutionTemplateDao {
    void insertExecutionTemplates(List<GoalExecutionTemplate> templates);

    void insertExecutionTemplateGoals(List<ExecutionTemplateGoal> templateGoals);

    void insertExecutionTemplateTransactions(List<ExecutionTemplateTransaction> templateTransactions);

    void insertGoalOperations(List<GoalOperation> operations);

    ExecutionTemplateTransaction findByTransactionId(String transactionId);

    void update(ExecutionTemplateTransaction templateTransaction);

    void deleteGoals();

    /**
     * Deletes the goal operations and the execution templates with their links.
     */
    void deleteGoalData();

    void deleteAllGoalData();
}
