/*
 * Stores goal operations, execution templates and the rows that link templates to goals and to
 * transactions, and removes goal budgets, all through a RoomDatabase. The constructor builds one
 * insert adapter per table, one update adapter for template-transaction links and one delete
 * statement per table. Writes pass these to DaoSupport helpers that open a transaction per call.
 * Inserts replace rows on a key clash, decimals are stored as text through TypeConverters2, and
 * the delete methods go through a private execute that runs several statements in one transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal;
import su.fentelin.paymaster.model.goal.ExecutionTemplateTransaction;
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate;
import su.fentelin.paymaster.model.goal.GoalOperation;

import static app.dao.DaoSupport.acquire;
import static app.dao.DaoSupport.bindText;
import static app.dao.DaoSupport.handle;
import static app.dao.DaoSupport.insert;
import static app.dao.DaoSupport.query;
import static app.dao.DaoSupport.statement;

/**
 * Room implementation of ExecutionTemplateDao.
 */
public final class GoalDaoImpl implements ExecutionTemplateDao {
    private final RoomDatabase database;
    /**
     * Binds the amount as decimal text through decimalToString and the order index as a long.
     */
    private final EntityInsertionAdapter<GoalExecutionTemplate> insertTemplateAdapter;
    private final EntityInsertionAdapter<ExecutionTemplateGoal> insertTemplateGoalAdapter;
    private final EntityInsertionAdapter<ExecutionTemplateTransaction> insertTemplateTransactionAdapter;
    private final EntityInsertionAdapter<GoalOperation> insertGoalOperationAdapter;
    private final EntityDeletionOrUpdateAdapter<ExecutionTemplateTransaction> updateTemplateTransactionAdapter;
    private final SharedSQLiteStatement deleteGoalsStatement;
    private final SharedSQLiteStatement deleteGoalOperationsStatement;
    private final SharedSQLiteStatement deleteTemplateGoalsStatement;
    private final SharedSQLiteStatement deleteTemplateTransactionsStatement;
    private final SharedSQLiteStatement deleteTemplatesStatement;

    public GoalDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertTemplateAdapter = new EntityInsertionAdapter<GoalExecutionTemplate>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `GoalExecutionTemplate` (`id`,`amount`,`currencyCode`,`orderIndex`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GoalExecutionTemplate entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, TypeConverters2.decimalToString(entity.getAmount()));
                statement.bindString(3, entity.getCurrencyCode());
                statement.bindLong(4, entity.getOrderIndex());
            }
        };
        // Each row links one goal to one template with its portion, stored as decimal text.
        this.insertTemplateGoalAdapter = new EntityInsertionAdapter<ExecutionTemplateGoal>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `execution_template_goal` (`goalId`,`templateId`,`portion`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ExecutionTemplateGoal entity) {
                statement.bindString(1, entity.getGoalId());
                statement.bindString(2, entity.getTemplateId());
                statement.bindString(3, TypeConverters2.decimalToString(entity.getPortion()));
            }
        };
        // Shares bindTemplateTransaction with the update adapter, so slots 1 to 3 are filled the
        // same way in both.
        this.insertTemplateTransactionAdapter = new EntityInsertionAdapter<ExecutionTemplateTransaction>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `execution_template_transaction` (`templateId`,`transactionId`,`amount`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ExecutionTemplateTransaction entity) {
                bindTemplateTransaction(statement, entity);
            }
        };
        // Has thirteen slots: the operation's seven own fields, then two embedded currency pairs
        // of three columns each, at 8 to 10 and at 11 to 13.
        this.insertGoalOperationAdapter = new EntityInsertionAdapter<GoalOperation>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `GoalOperation` (`id`,`operationType`,`date`,`amount`,`price`,`reversed`,`goalId`,`goal_currency_baseCode`,`goal_currency_quoteCode`,`goal_currency_price`,`operation_currency_baseCode`,`operation_currency_quoteCode`,`operation_currency_price`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GoalOperation entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, TypeConverters2.goalOperationTypeToString(entity.getOperationType()));
                statement.bindLong(3, entity.getDate());
                statement.bindString(4, TypeConverters2.decimalToString(entity.getAmount()));
                statement.bindString(5, entity.getPrice());
                statement.bindLong(6, entity.getReversed() ? 1L : 0L);
                statement.bindString(7, entity.getGoalId());
                bindCurrencyPair(statement, 8, entity.getGoalCurrency());
                // Starts at 11 because the goal currency pair took slots 8, 9 and 10.
                bindCurrencyPair(statement, 11, entity.getOperationCurrency());
            }
        };
        // The WHERE key at slot 4 is the same transactionId as slot 2, so the row is found by
        // transactionId, keeps it, and gets a new templateId and amount; an unknown transactionId
        // changes no row.
        this.updateTemplateTransactionAdapter = new EntityDeletionOrUpdateAdapter<ExecutionTemplateTransaction>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `execution_template_transaction` SET `templateId` = ?,`transactionId` = ?,`amount` = ? WHERE `transactionId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ExecutionTemplateTransaction entity) {
                bindTemplateTransaction(statement, entity);
                statement.bindString(4, entity.getTransactionId());
            }
        };
        // Deletes only Budget rows whose budgetType is GOAL; other budgets stay.
        this.deleteGoalsStatement = statement(database, "DELETE FROM Budget WHERE budgetType = 'GOAL'");
        this.deleteGoalOperationsStatement = statement(database, "DELETE FROM GoalOperation");
        this.deleteTemplateGoalsStatement = statement(database, "DELETE FROM execution_template_goal");
        this.deleteTemplateTransactionsStatement = statement(database, "DELETE FROM execution_template_transaction");
        this.deleteTemplatesStatement = statement(database, "DELETE FROM GoalExecutionTemplate");
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * A null pair writes NULL to all three columns; otherwise baseCode and price can still each be
     * NULL through bindText, while quoteCode is bound directly.
     */
    private static void bindCurrencyPair(SupportSQLiteStatement statement, int index, CurrencyPair pair) {
        if (pair == null) {
            statement.bindNull(index);
            statement.bindNull(index + 1);
            statement.bindNull(index + 2);
            return;
        }
        bindText(statement, index, pair.getBaseCode());
        statement.bindString(index + 1, pair.getQuoteCode());
        bindText(statement, index + 2, pair.getPrice());
    }

    /**
     * Fills slots 1 to 3 in the column order that the INSERT and the UPDATE statements share.
     */
    private static void bindTemplateTransaction(SupportSQLiteStatement statement, ExecutionTemplateTransaction entity) {
        statement.bindString(1, entity.getTemplateId());
        statement.bindString(2, entity.getTransactionId());
        statement.bindString(3, TypeConverters2.decimalToString(entity.getAmount()));
    }

    // Runs each statement in turn inside one transaction, so either all of them delete or none.
    private void execute(SharedSQLiteStatement... statements) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            for (SharedSQLiteStatement statement : statements) {
                final SupportSQLiteStatement _stmt = statement.acquire();
                try {
                    _stmt.executeUpdateDelete();
                } finally {
                    // Releases the statement in finally, so it is returned even when the delete
                    // throws; the exception then skips setTransactionSuccessful, and the outer
                    // finally ends the transaction without committing.
                    statement.release(_stmt);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertExecutionTemplates(List<GoalExecutionTemplate> templates) {
        // insert here is the statically imported DaoSupport.insert, which writes the whole list in
        // one transaction.
        insert(database, insertTemplateAdapter, templates);
    }

    @Override
    public void insertExecutionTemplateGoals(List<ExecutionTemplateGoal> templateGoals) {
        insert(database, insertTemplateGoalAdapter, templateGoals);
    }

    @Override
    public void insertExecutionTemplateTransactions(List<ExecutionTemplateTransaction> templateTransactions) {
        insert(database, insertTemplateTransactionAdapter, templateTransactions);
    }

    @Override
    public void insertGoalOperations(List<GoalOperation> operations) {
        insert(database, insertGoalOperationAdapter, operations);
    }

    @Override
    public ExecutionTemplateTransaction findByTransactionId(String transactionId) {
        // Returns null when no row matches and otherwise reads only the first row; columns are
        // looked up by name after moveToFirst, so their order does not matter.
        return query(database, acquire("SELECT * FROM execution_template_transaction WHERE transactionId = ?", transactionId), _cursor -> {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            return new ExecutionTemplateTransaction(_cursor.getString(_cursorIndexOfTemplateId),
                    _cursor.getString(_cursorIndexOfTransactionId),
                    TypeConverters2.decimalFromString(_cursor.getString(_cursorIndexOfAmount)));
        });
    }

    @Override
    public void update(ExecutionTemplateTransaction templateTransaction) {
        // Finds the row by transactionId through updateTemplateTransactionAdapter, in its own
        // transaction.
        handle(database, updateTemplateTransactionAdapter, templateTransaction);
    }

    @Override
    public void deleteGoals() {
        execute(deleteGoalsStatement);
    }

    @Override
    public void deleteGoalData() {
        // Empties GoalOperation, then execution_template_goal and execution_template_transaction,
        // and GoalExecutionTemplate last, all in one transaction; goal Budget rows are left for
        // deleteGoals.
        execute(deleteGoalOperationsStatement, deleteTemplateGoalsStatement, deleteTemplateTransactionsStatement, deleteTemplatesStatement);
    }

    @Override
    public void deleteAllGoalData() {
        // Does the same as deleteGoalData, so the goal Budget rows stay in place.
        deleteGoalData();
    }
}
