/*
 * Declares the storage queries for transactions, periodic transactions, time executes, message
 * senders and recognized-SMS tips, and combines some of them into fixed multi-step operations.
 * Saving an SMS tip first refreshes the stored fields for the three failure states using the tip's
 * text and sender. It then inserts the tip, unless the tip is in a failure state and its text is
 * empty. Restyling a category, account or transfer pushes the same values through several update
 * queries, one per linked record set. Deleting by name removes matching transactions before four
 * kinds of SMS tip deletion, and every other member is abstract.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.budget.icon.IconImage;

import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import su.fentelin.paymaster.model.MessageSender;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.PeriodicTransaction;
import su.fentelin.paymaster.model.RecognizedSmsTips;
import su.fentelin.paymaster.model.TimeExecute;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.recognize.MessageState;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

public abstract class TransactionSmsDao {

    /**
     * Сохранение подсказки СМС. Нераспознанные СМС с пустым текстом не сохраняются.
     *
     * @param tips подсказка для СМС
     */
    public void reportUnrecognizedSms(RecognizedSmsTips tips) {
        // This check runs before anything is written, so a failure-state tip with empty text
        // changes nothing at all, whereas processSmsTipsList still runs the three field updates
        // for such a tip. Example: a TIME_OUT tip with empty text returns here, but the same empty
        // text with any other state goes on to update and insert. Because && short-circuits,
        // isEmpty is only called for the three failure states, so a null textSms throws only for
        // those.
        if ( (tips.messageState == MessageState.NOT_RECOGNIZED ||
                tips.messageState == MessageState.NO_CONNECTION ||
                tips.messageState == MessageState.TIME_OUT) && tips.textSms.isEmpty()) {
            return;
        }
        // Each failure state is passed as its enum name() string, so renaming a MessageState
        // constant changes the status value the query receives. These updates run for every tip
        // that passes the check, whatever that tip's own state, and always before the insert.
        updateSmsTipsFieldsFull(
                MessageState.NOT_RECOGNIZED.name(),
                tips.textSms,
                tips.from
        );
        updateSmsTipsFieldsFull(
                MessageState.NO_CONNECTION.name(),
                tips.textSms,
                tips.from
        );
        updateSmsTipsFieldsFull(
                MessageState.TIME_OUT.name(),
                tips.textSms,
                tips.from
        );
        insertSmsTips(tips);
    }

    public abstract void deletePeriodicTransaction(PeriodicTransaction periodicTransaction);

    public abstract void deleteTimeExecute(TimeExecute timeExecute);

    public abstract void deleteTransaction(Transaction transaction);

    public abstract void insertTransaction(Transaction transaction);

    public abstract void deleteAllPeriodicTransactions();

    public abstract void insertTransactionsList(List transactions);

    public abstract void deleteAllTimeExecutes();

    public abstract void insertSmsTips(RecognizedSmsTips tips);

    public abstract void deleteAllSmsTips();

    /**
     * Обновление полей нераспознанных СМС и сохранение подсказок
     */
    public void processSmsTipsList(List<RecognizedSmsTips> list) {
        // Each tip is handled completely, its three updates and then its insert, before the next
        // tip starts, so a later tip's updates run after an earlier tip's insert. An empty list
        // does nothing, and a null list throws.
        for (RecognizedSmsTips tips : list) {
            // Update/replace tips fields for not recognized, no connection, time out
            updateSmsTipsFieldsFull(MessageState.NOT_RECOGNIZED.name(), tips.textSms, tips.from);
            updateSmsTipsFieldsFull(MessageState.NO_CONNECTION.name(), tips.textSms, tips.from);
            updateSmsTipsFieldsFull(MessageState.TIME_OUT.name(), tips.textSms, tips.from);

            // Insert tips
            if ((tips.messageState == MessageState.NOT_RECOGNIZED ||
                    tips.messageState == MessageState.NO_CONNECTION ||
                    tips.messageState == MessageState.TIME_OUT) && tips.textSms.isEmpty()) {
                // Нераспознанные СМС с пустым текстом не сохраняются
            } else {
                // Reached for every tip except a failure-state one with empty text, the same rule
                // reportUnrecognizedSms applies. Unlike there, the three updates above have
                // already run by this point.
                insertSmsTips(tips);
            }
        }
    }

    public abstract void clearMessageSenders();

    public abstract List getAllPeriodicList();

    public abstract void deleteAllTransactions();

    public abstract List getAllTimeExecutes();

    public abstract void deleteTransactionsByAccountId(String id);

    public abstract Integer countPeriodicByName(String name);

    public abstract void insertMessageSenders(MessageSender... messageSenders);

    public abstract Integer countTransactionsByName(String name);

    public abstract List getTransactionsByIdsInPeriod(String[] ids, long startDate, long endDate);

    /**
     * The transactions of the categories whose content ids (title, colour and image) are given,
     * oldest first.
     */
    public abstract List<Transaction> categoriesTransactions(List<String> contentIds);

    public abstract Integer countTransactionsByAccountId(String accountId);

    public abstract List getAllMessageSenders();

    public abstract Integer countTips(Integer type, String text);

    public abstract void updatePeriodic(PeriodicTransaction periodicTransaction);

    public abstract Integer countSmsTipsByAddress(String address);

    public abstract void updateTransaction(Transaction transaction);

    public abstract List getAllTransactions();

    public abstract void updateSeparatorStateForPeriod(TransactionSeparatorState separatorState, Period separatorPeriod);

    public abstract LiveData observeAllTransactions();

    public abstract void updateCategoryFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description);

    public abstract List getTransactionsInPeriodByAccount(long startDate, long endDate, String accountId);

    /**
     * Обновление полей во всех связанных записях
     */
    public void updateTransactionFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String name, String description) {
        // Runs four update queries in this order with identical arguments, one per set of linked
        // records; the name argument goes into the parameter each abstract query calls
        // accountName. A change to the field list must be made to all four signatures and to this
        // call together.
        updateCategoryFields(id, file_image_path, iconCategory, colorCategory, category, name, description);
        updateOwnerFields(id, file_image_path, iconCategory, colorCategory, category, name, description);
        updateTransactionCategoryFields(id, file_image_path, iconCategory, colorCategory, category, name, description);
        updateTransactionAccountFields(id, file_image_path, iconCategory, colorCategory, category, name, description);
    }

    public abstract LiveData observeTimeExecutes();

    /**
     * Обновление полей с двумя иконками в обоих связанных наборах записей
     */
    public void updateTransferFields(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor) {
        // Both queries receive all seven values, source and target alike; each query itself
        // decides which rows it selects by id, and this method only fixes that the source-side
        // call runs first.
        updateTransferFieldsBySource(id, sourceTitle, sourceIcon, sourceColor, targetTitle, targetIcon, targetColor);
        updateTransferFieldsByTarget(id, sourceTitle, sourceIcon, sourceColor, targetTitle, targetIcon, targetColor);
    }

    public abstract List getAllTransactionsSorted();

    public abstract void updateTransferFieldsBySource(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor);

    public abstract PeriodicTransaction getPeriodicTransactionByName(String name);

    public abstract void updateTransactionNote(String id, String description);

    public abstract LiveData observeTransactionsByPeriod(Period period);

    public abstract void updateTransferFieldsWithNote(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor, String description);

    public abstract LiveData observePeriodicTransactions();

    public abstract void updateOwnerFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description);

    public abstract List getAllSmsTips();

    public abstract void updateTransferFieldsByTarget(String id, String sourceTitle, IconImage sourceIcon, String sourceColor, String targetTitle, IconImage targetIcon, String targetColor);

    public abstract List getSuccessSmsList();

    public abstract void updateIconFieldsInPeriodicTargets(String id, String title, IconImage icon, String color);

    public abstract List getTransactionsByPeriod(Period period);

    public abstract void updateIconFieldsInTimeExecutes(String id, String title, IconImage icon, String color);

    public abstract Transaction getLastTransaction();

    public abstract void updateIconFieldsInTimeExecuteSources(String id, String title, IconImage icon, String color);

    public abstract LiveData observeTransactionByAccountId(String id);

    public abstract void updateIconFieldsInTimeExecuteTargets(String id, String title, IconImage icon, String color);

    public abstract List getSmsTipsByIdsInPeriod(String[] ids, long startDate, long endDate);

    public abstract RecognizedSmsTips getSmsTipsById(String id);

    public abstract void updateIconFieldsInSmsTips(String id, String title, IconImage icon, String color);

    public abstract List selectTimeByIdList(List ids);

    public abstract List getLastSmsTips();

    public abstract void updateSeparatorState(TransactionSeparatorState separatorState, String id);

    public abstract void deleteSeparatorsByType(SeparatorListItemType type);

    public abstract List selectTransactionsByCreatedDay(Date lastTime);

    public abstract void updateIconFieldsInTransactions(String id, String title, IconImage icon, String color);

    public abstract void deleteAll();

    public abstract RecognizedSmsTips getSmsTipsByText(String text);

    public abstract void updateIconFieldsInTransactionSources(String id, String title, IconImage icon, String color);

    public abstract Integer countTransactions();

    public abstract List getCreatedSmsOnDate(String from, Date date, RecognizedSmsTips.CreateType type);

    public abstract void updateIconFieldsInTransactionTargets(String id, String title, IconImage icon, String color);

    public abstract Integer countSmsTipsByText(String text);

    public abstract List getBotTransactionsInPeriod(long startDate, long endDate, String[] ids);

    public abstract void updateIconFieldsInPeriodic(String id, String title, IconImage icon, String color);

    public abstract Flow getTransactionFlowById(long id);

    /**
     * The caller receives an open Cursor and must close it, as with any android.database.Cursor,
     * because nothing here closes it.
     */
    public abstract Cursor getTransactionsCursor();

    public abstract void updateIconFieldsInPeriodicSources(String id, String title, IconImage icon, String color);

    public abstract Integer countAllSmsTips();

    public abstract int countTransactionsByTypeAndDate(int type, Date startDate, Date endDate);

    /**
     * Обновление иконки во всех связанных записях
     */
    public void updateIconFields(String id, String title, IconImage icon, String color) {
        // Sends the same id, title, icon and color to ten queries: transactions, periodic
        // transactions and time executes, each as the item itself, its source and its target, plus
        // the SMS tips. A new record set that shows the icon needs its own query and a call added
        // here.
        updateIconFieldsInTransactions(id, title, icon, color);
        updateIconFieldsInTransactionSources(id, title, icon, color);
        updateIconFieldsInTransactionTargets(id, title, icon, color);
        updateIconFieldsInPeriodic(id, title, icon, color);
        updateIconFieldsInPeriodicSources(id, title, icon, color);
        updateIconFieldsInPeriodicTargets(id, title, icon, color);
        updateIconFieldsInTimeExecutes(id, title, icon, color);
        updateIconFieldsInTimeExecuteSources(id, title, icon, color);
        updateIconFieldsInTimeExecuteTargets(id, title, icon, color);
        updateIconFieldsInSmsTips(id, title, icon, color);
    }

    public abstract LiveData observeSmsTips();

    public abstract LiveData observeTransactionsByName(String name);

    public abstract void renameAccount(String oldName, String newName);

    public abstract LiveData observeTransactionById(long id);

    public abstract Transaction getTransactionByPeriod(Period period, long date);

    public abstract void updateTransactionCategoryFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description);

    public abstract int deleteItem(long id);

    public abstract List getAllOwnerNames();

    public abstract void updateTransactionAccountFields(String id, IconImage file_image_path, String iconCategory, String colorCategory, String category, String accountName, String description);

    public abstract Flow getPeriodicFlowById(long id);

    public abstract List getTipsInPeriod(long startDate, long endDate);

    public abstract void deleteAutoTransactionsInPeriodic(String idAccount, long startDate, long endDate, String name);

    public abstract Transaction getTransactionById(String id);

    public abstract void updateTransactionHiddenStatusIdsList(List idsList, String status);

    public abstract LiveData observeTransactionsInPeriod(boolean hidden, long startDate, long endDate);

    public abstract void deleteTransactionsWithName(String name);

    public abstract List getTransactionsInPeriod(boolean hidden, long startDate, long endDate);

    public abstract void deleteSmsTipsByName(String name);

    public abstract LiveData observeTransactionsByIds(String[] ids, int count);

    public abstract void deleteSmsTipsFrom(String name);

    public abstract List selectPeriodicByIdList(List ids);

    public abstract void deleteSmsTipsByAddress(String id);

    public abstract LiveData observeTransactionsInPeriodByAccount(long startDate, long endDate, String accountId);

    public abstract void deleteSmsTipsBySender(String name);

    public abstract LiveData observeTransactions(boolean hidden);

    /**
     * When called from the tip methods above, status is a MessageState name() string and text and
     * from are the tip's own text and sender.
     */
    public abstract void updateSmsTipsFieldsFull(String status, String text, String from);

    public abstract List getPeriodicTransactionsInPeriod(boolean hidden, long startDate, long endDate);

    /**
     * Uses the one name string at every step: transactions with that name go first, then SMS tips
     * matched by name, by from, by address and by sender. The value deleteSmsTipsByAddress
     * receives as an address is therefore this name.
     */
    public void deleteSmsTipsAll(String name) {
        deleteTransactionsWithName(name);
        deleteSmsTipsByName(name);
        deleteSmsTipsFrom(name);
        deleteSmsTipsByAddress(name);
        deleteSmsTipsBySender(name);
    }

    public abstract long getLastSmsTimestamp();

    public abstract void deleteTransactionsByIdList(String[] ids);

    public abstract long countTransactionsByPeriod(Period period);

    public abstract String getSmsTipsTextById(String id);

    public abstract Long getLastTransactionDate(boolean hidden);

    public abstract LiveData observeLastSmsTips(int limit);

    public abstract void deletePeriodicByIdList(String[] ids);

    public abstract Long insertPeriodicTransactionId(PeriodicTransaction periodicTransaction);

    public abstract List getTransactionsByNameAndDate(String simpleFormatDate, long amount);

    public abstract void deleteTransactionsList(List list);

    public abstract List getTransactionsByAccountId(String id);

    /** Transactions carrying at least one tag. */
    public abstract LiveData<List<Transaction>> loadTransactionsWithTags(boolean hidden);

    /**
     * Plain-list counterpart of loadTransactionsWithTags, limited by the startDate and endDate
     * bounds, that returns the rows directly instead of through LiveData.
     */
    public abstract List<Transaction> loadTransactionsWithTagsSync(boolean hidden, long startDate, long endDate);

    /** Transactions in the period whose category content id is one of [categoryIds]. */
    public abstract List<Transaction> loadTransactionsBySources(String[] categoryIds, long startDate, long endDate);

    /** Transactions in the period carrying one of the tags [tagIds]. */
    public abstract List<Transaction> loadTagTransactionsBySources(String[] tagIds, long startDate, long endDate);

    /** Clears the exceeded-budget mark of every transaction not among [ids]. */
    public abstract void resetExceeded(String[] ids);

    /** Marks the transactions [ids] as over a budget. */
    public abstract void markExceeded(String[] ids);
}
