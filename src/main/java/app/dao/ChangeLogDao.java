/*
 * Interface for reading and writing change-log items. It offers blocking lookups by id, time or
 * change type, inserts, deletes and value updates, and Flow-based observers, including one over a
 * query the caller builds.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlinx.datetime.Instant;

import su.fentelin.paymaster.model.ChangeLogItem;
import su.fentelin.paymaster.model.ChangeLogType;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

public interface ChangeLogDao {
    void insert(List<ChangeLogItem> list);

    Flow<List<ChangeLogItem>> observeAccountsByFilter(AccountFilterType accountFilterType, int limit);

    /**
     * This method and getTemplateCount are Kotlin suspend functions as Java sees them: the caller
     * supplies a Continuation, and the returned Object is either the result or the suspension
     * marker.
     */
    Object countTransactions(Period period, TransactionSeparatorState transactionSeparatorState, Continuation<? super Unit> continuation);

    Object getTemplateCount(String id, TransactionSeparatorState transactionSeparatorState, Continuation<? super Unit> continuation);

    /**
     * The SupportSQLiteQuery carries both the SQL text and its bound arguments, so the caller
     * decides what is selected.
     */
    Flow<List<ChangeLogItem>> observeRawQuery(SupportSQLiteQuery supportSQLiteQuery);

    Instant getLastSyncTime(ChangeLogType changeLogType);

    List<ChangeLogItem> getPendingChanges();

    ChangeLogItem getChangeLogItemById(String id);

    ChangeLogItem findItemByIdAndTime(String id, long time);

    Instant getLastChangeTime(ChangeLogType changeLogType);

    List<ChangeLogItem> getItemsSince(String id, long time);

    List<ChangeLogItem> getAllChangeLogs();

    void insertItem(ChangeLogItem changeLogItem);

    void deleteItem(ChangeLogItem changeLogItem);

    void clear();

    void deleteAll();

    void updateChangeLogValue(ChangeLogType changeLogType, String value);
}
