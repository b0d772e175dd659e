/*
 * Routes log records to subclass handlers in a fixed clear-then-handle order. Each concrete
 * dispatch method first calls the matching clear step and only then the matching handle step.
 * Whatever the subclass held for that kind of log is therefore dropped before the new item or list
 * arrives. The clear and handle steps are abstract, so the subclass decides what clearing removes
 * and where handled items go. The handlers for user definitions, short phone numbers, SMS service
 * logs, handleLogBatch and handleLogList have no dispatch method here, so no clear step runs
 * before them.
 */
package app.dao;

import java.util.List;

import su.fentelin.paymaster.model.logs.LogAccountsChange;
import su.fentelin.paymaster.model.logs.LogCurrenciesChanges;
import su.fentelin.paymaster.model.logs.LogCurrenciesData;
import su.fentelin.paymaster.model.logs.LogCurrenciesFamily;
import su.fentelin.paymaster.model.logs.LogFamilyRequests;
import su.fentelin.paymaster.model.logs.LogSentToServerText;
import su.fentelin.paymaster.model.logs.LogSmsService;
import su.fentelin.paymaster.model.logs.LogTransactionHistoryChange;
import su.fentelin.paymaster.model.logs.RequestLog;
import su.fentelin.paymaster.model.recognize.UserDefinitionsPair;
import su.fentelin.paymaster.model.recognize.UserShortPhoneNumber;

abstract public class LogDispatcher {

    /**
     * Calls clearLogs before handleBatch; in the reverse order the batch just handled would be
     * wiped. An empty list still clears the existing logs.
     */
    public void dispatchList(List logs) {
        clearLogs();
        handleBatch(logs);
    }

    abstract public void clearLogs();

    /**
     * Обработка списка логов
     *
     * @param logs список логов
     */
    abstract public void handleBatch(List logs);

    /**
     * Like dispatchList, a single item replaces what the subclass holds for accounts changes
     * rather than adding to it, and every single-item dispatch method below follows the same
     * pattern.
     */
    public void dispatchAccountsChange(LogAccountsChange logItem) {
        clearAccountsChanges();
        handleAccountsChange(logItem);
    }

    public void dispatchCurrenciesChanges(LogCurrenciesChanges logItem) {
        clearCurrenciesChanges();
        handleCurrenciesChanges(logItem);
    }

    public void dispatchCurrenciesData(LogCurrenciesData logItem) {
        clearCurrenciesData();
        handleCurrenciesData(logItem);
    }

    public void dispatchCurrenciesFamily(LogCurrenciesFamily logItem) {
        clearCurrenciesFamily();
        handleCurrenciesFamily(logItem);
    }

    public void dispatchFamilyRequests(LogFamilyRequests logItem) {
        clearFamilyRequests();
        handleFamilyRequests(logItem);
    }

    public void dispatchSentToServerText(LogSentToServerText logItem) {
        clearSentTexts();
        handleSentToServerText(logItem);
    }

    public void dispatchTransactionHistoryChange(LogTransactionHistoryChange logItem) {
        clearTransactionHistory();
        handleTransactionHistoryChange(logItem);
    }

    public void dispatchRequestLog(RequestLog logItem) {
        clearRequestLogs();
        handleRequestLog(logItem);
    }

    abstract public void handleLogBatch(List logBatch);

    public abstract void clearAccountsChanges();

    public abstract void handleAccountsChange(LogAccountsChange logAccountsChange);

    public abstract void clearCurrenciesChanges();

    public abstract void handleCurrenciesChanges(LogCurrenciesChanges logCurrenciesChanges);

    public abstract void clearCurrenciesData();

    public abstract void handleCurrenciesData(LogCurrenciesData logCurrenciesData);

    public abstract void clearCurrenciesFamily();

    public abstract void handleCurrenciesFamily(LogCurrenciesFamily logCurrenciesFamily);

    public abstract void clearFamilyRequests();

    public abstract void handleFamilyRequests(LogFamilyRequests logFamilyRequests);

    public abstract void clearSentTexts();

    public abstract void handleSentToServerText(LogSentToServerText logSentToServerText);

    public abstract void clearTransactionHistory();

    public abstract void handleTransactionHistoryChange(LogTransactionHistoryChange logTransactionHistoryChange);

    public abstract void clearRequestLogs();

    public abstract void handleRequestLog(RequestLog requestLog);

    public abstract void handleUserDefinitions(UserDefinitionsPair pair);

    public abstract void handleShortPhoneNumber(UserShortPhoneNumber phoneNumber);

    public abstract void handleLogList(List itemList);

    public abstract void handleSmsService(LogSmsService logSmsService);
}
