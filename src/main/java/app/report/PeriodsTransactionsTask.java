/*
 * Groups transactions into week, month, year and quarter totals of income and expense in one
 * currency. run converts each transaction with a per-currency rate, which is fetched once and
 * cached. It then adds the converted amount to the matching period bucket in each of four sorted
 * maps. The maps are flattened into lists in ascending period-index order and wrapped in a
 * PeriodsTransactions. getResult returns that object after run and null before it.
 */
package app.report;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import app.category.AmountParser;

import charts.PeriodTotals;

import su.fentelin.paymaster.data.db.PaymasterDb;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.PeriodsTransactions;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.period.PeriodHelper;
import su.fentelin.paymaster.model.transaction.LiteTransaction;

public class PeriodsTransactionsTask implements Runnable {

    private final List transactions;
    private final String rateDate;
    private final PaymasterDb database;
    private PeriodsTransactions result;

    public PeriodsTransactionsTask(List transactions, PaymasterDb database, String rateDate) {
        this.transactions = transactions;
        this.database = database;
        this.rateDate = rateDate;
    }

    /**
     * The bucket key is the number of periods completed at the transaction's date, truncated to
     * int; the bucket's start time comes from the helper for that date and is used only when the
     * bucket is first created.
     */
    private void addToPeriods(
            CurrencyData currencyData, Map map, Period period, LiteTransaction liteTransaction) {
        PeriodHelper periodHelper = period.getPeriodHelper(liteTransaction.date);
        int numberPeriodCompleted = (int) period.numberPeriodCompleted(liteTransaction.date);
        PeriodTotals periodTotals = (PeriodTotals) map.get(numberPeriodCompleted);

        // The bucket is always overwritten with what accumulateAmount returns.
        map.put(
                numberPeriodCompleted,
                accumulateAmount(
                        currencyData,
                        liteTransaction,
                        period,
                        periodHelper.getStartPeriodTime(),
                        periodTotals
                )
        );
    }

    /**
     * Converts the amount by multiplying it with the pair's price, e.g. 25 at price 2 gives 50,
     * then adds it to the income or expense side. The first transaction of a bucket creates it
     * with the amount on its side and zero on the other; only EXPENSES and INCOMES change the
     * totals.
     */
    private PeriodTotals accumulateAmount(
            CurrencyData currencyData, LiteTransaction liteTransaction, Period period,
            long startPeriodTime, PeriodTotals periodTotals) {

        BigDecimal amount = AmountParser.toBigDecimal(liteTransaction.amount).multiply(
                AmountParser.toBigDecimal(currencyData.getPrice())
        );

        if (periodTotals == null) {
            TransactionType transactionType = liteTransaction.type;
            if (transactionType == TransactionType.EXPENSES) {
                periodTotals = new PeriodTotals(
                        period,
                        startPeriodTime,
                        new BigDecimal(0),
                        amount
                );
            } else if (transactionType == TransactionType.INCOMES) {
                periodTotals = new PeriodTotals(
                        period,
                        startPeriodTime,
                        amount,
                        new BigDecimal(0)
                );
            }
        } else {
            TransactionType transactionType = liteTransaction.type;
            if (transactionType == TransactionType.EXPENSES) {
                periodTotals = periodTotals.addExpense(amount);
            } else if (transactionType == TransactionType.INCOMES) {
                periodTotals = periodTotals.addIncome(amount);
            }
        }

        return periodTotals;
    }

    private PeriodsTransactions buildPeriodsTransactions(List list, PaymasterDb database) {
        // TreeMaps keyed by period index, so iteration yields buckets from the smallest index
        // upward.
        Map weekTotals = new TreeMap();
        Map monthTotals = new TreeMap();
        Map yearTotals = new TreeMap();
        Map quarterTotals = new TreeMap();

        HashMap amountCache = new HashMap();

        for (Object o : (List) list) {
            LiteTransaction liteTransaction = (LiteTransaction) o;
            String quoteCode = liteTransaction.currencyData.getTransactionCurrency().getQuoteCode();

            // A pair is fetched once per quote code, flipped if reversed, and the flipped pair is
            // cached. A rate the DAO cannot find makes isReversed throw, which ends run with that
            // exception and leaves the result unset.
            CurrencyData currencyData = (CurrencyData) amountCache.get(quoteCode);

            if (currencyData == null) {
                currencyData = database.currencyPairDao().getCurrencyData(quoteCode, rateDate);
            }

            if (currencyData.isReversed()) {
                currencyData = currencyData.reverse();
            }

            amountCache.put(quoteCode, currencyData);

            // All four period maps receive the same converted amount, so every transaction appears
            // once in each granularity.
            addToPeriods(
                    currencyData,
                    weekTotals,
                    Period.WEEK,
                    liteTransaction
            );

            addToPeriods(
                    currencyData,
                    monthTotals,
                    Period.MONTH,
                    liteTransaction
            );

            addToPeriods(
                    currencyData,
                    yearTotals,
                    Period.YEAR,
                    liteTransaction
            );

            addToPeriods(
                    currencyData,
                    quarterTotals,
                    Period.QUARTER,
                    liteTransaction
            );
        }

        // Lists are presized to the bucket count and filled in key order; the period index itself
        // is not kept.
        List weekList = new ArrayList(weekTotals.size());
        weekTotals.forEach((BiConsumer<Integer, PeriodTotals>) (index, totals) -> collectWeek(weekList, index, totals));

        List monthList = new ArrayList(monthTotals.size());
        monthTotals.forEach((BiConsumer<Integer, PeriodTotals>) (index, totals) -> collectMonth(monthList, index, totals));

        List yearList = new ArrayList(yearTotals.size());
        yearTotals.forEach((BiConsumer<Integer, PeriodTotals>) (index, totals) -> collectYear(yearList, index, totals));

        List quarterList = new ArrayList(quarterTotals.size());
        quarterTotals.forEach((BiConsumer<Integer, PeriodTotals>) (index, totals) -> collectQuarter(quarterList, index, totals));

        // Lists are passed in the order week, month, year, quarter, which must match the
        // PeriodsTransactions constructor's parameters; the rate date is passed along with them.
        return new PeriodsTransactions(
                weekList,
                monthList,
                yearList,
                quarterList,
                rateDate,
                1.0f
        );
    }

    private static void collectWeek(List list, Integer index, PeriodTotals totals) {
        list.add(totals);
    }

    private static void collectMonth(List list, Integer index, PeriodTotals totals) {
        list.add(totals);
    }

    private static void collectYear(List list, Integer index, PeriodTotals totals) {
        list.add(totals);
    }

    private static void collectQuarter(List list, Integer index, PeriodTotals totals) {
        list.add(totals);
    }

    public PeriodsTransactions getResult() {
        return result;
    }

    /**
     * Runs synchronously on the calling thread; result is assigned only if building finishes
     * without throwing.
     */
    @Override
    public void run() {
        this.result = buildPeriodsTransactions(transactions, database);
    }
}
