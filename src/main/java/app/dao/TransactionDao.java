/*
 * Declares the queries behind the transaction lists and charts, and the store of selected
 * transactions. Almost every method is abstract. The two concrete ones only adapt or forward:
 * insertTransaction(Transaction) wraps a transaction into a SelectedTransaction for the abstract
 * overload, and getSelectedList returns loadSelectedTransactions. Selection works per row through
 * insertTransaction, getSelectedById and deleteSelectedById. It works per period through the
 * selectBy, countSelected and deleteSelectedBy groups that take a date string, and all at once
 * through clearSelected.
 */
package app.dao;

import java.util.List;
import su.fentelin.paymaster.model.SelectedTransaction;
import androidx.lifecycle.LiveData;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.transaction.TransactionVM;
import kotlinx.coroutines.flow.Flow;
import su.fentelin.paymaster.model.transaction.LiteTransaction;

/**
 * Transactions as the lists and charts read them, and the selection of transactions that the
 * user marks in the list, by single row or by whole day, week, month, quarter or year.
 */
public abstract class TransactionDao {
    /**
     * One of three observeTransactions overloads, told apart by their parameter lists. This one
     * returns LiveData; the others return Flow.
     */
    public abstract LiveData<List<TransactionVM>> observeTransactions(String search, String amountFilter, String currencyQuote, String dateFilter, long dateFilterFrom, long dateFilterTo, String userFilter, String selectedProjectId, String[] categories, AccountFilterType accountFilterType);

    public abstract Flow<List<TransactionVM>> queryTransactions(String search, String lowerSearch, String upperSearch, String capitalizedSearch, String amountSearch, String currencySearch, String dateSearch, long start, long end, String secondDateSearch, AccountFilterType flagFiltering, String accountId, int limit);

    public abstract Flow<List<LiteTransaction>> observeTransactions(long startDate, long endDate, int accounts, int categories);

    /**
     * Only the id, the date string and the project flag are passed on into the selection.
     */
    public void insertTransaction(Transaction transaction) {
        insertTransaction(new SelectedTransaction(transaction.getId(), transaction.getStrDate(), transaction.isProject()));
    }

    /**
     * The select methods take a date and a TransactionType. countSelected and deleteSelectedBy
     * take only the date, so they receive no type to filter by.
     */
    public abstract void selectByDay(String date, TransactionType type);

    public abstract void selectByMonth(String date, TransactionType type);

    public abstract void selectByQuarter(String date, TransactionType type);

    public abstract void selectByWeek(String date, TransactionType type);

    public abstract void selectByYear(String date, TransactionType type);

    public abstract SelectedTransaction getSelectedById(String id);

    public abstract TransactionType getSelectedType();

    /**
     * The count-of-type methods take the type first and the date second, the reverse of selectBy's
     * order; swapping them only shows at run time, since both are typed differently yet easy to
     * mix up at call sites.
     */
    public abstract int countDayOfType(TransactionType type, String date);

    public abstract int countMonthOfType(TransactionType type, String date);

    public abstract int countQuarterOfType(TransactionType type, String date);

    public abstract int countWeekOfType(TransactionType type, String date);

    public abstract int countYearOfType(TransactionType type, String date);

    public abstract int countSelectedDay(String date);

    public abstract int countSelectedMonth(String date);

    public abstract int countSelectedQuarter(String date);

    public abstract int countSelectedWeek(String date);

    public abstract int countSelectedYear(String date);

    public abstract void deleteSelectedByDay(String date);

    public abstract void deleteSelectedByMonth(String date);

    public abstract void deleteSelectedByQuarter(String date);

    public abstract void deleteSelectedById(String id);

    public abstract void clearSelected();

    public abstract void deleteSelectedByWeek(String date);

    public abstract void deleteSelectedByYear(String date);

    public abstract Flow<List<SelectedTransaction>> getSelectedFlow();

    /**
     * The selected transactions, read through {@link #loadSelectedTransactions()}.
     */
    public List<Transaction> getSelectedList() {
        return loadSelectedTransactions();
    }

    public abstract Flow<Integer> countSelectedFlow();

    public abstract Flow observeSelected();

    public abstract List<Transaction> loadSelectedTransactions();

    public abstract Flow observeTransactions(String searchQuery, long start, long end, String alternativeQuery, int limit);

    /**
     * The overload that insertTransaction(Transaction) forwards to.
     */
    public abstract void insertTransaction(SelectedTransaction transaction);

    public abstract Flow observeFilteredTransactions(String searchText1, String searchText2, String searchText3, String searchText4, String searchText5, String searchText6, String searchText7, long dateFrom, long dateTo, String searchText8, AccountFilterType accountFilterType, boolean isProject);
}
