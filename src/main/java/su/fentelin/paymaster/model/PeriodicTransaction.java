/*
 * Models a stored recurring transaction, which is a template Transaction plus a repeat period, a
 * day and month offset and an optional biweekly anchor, and expands it into concrete future
 * Transactions for a date range. getActualFutureTransactions clips the requested range to the
 * current time and hands it to getFutureTransactions. That method takes a first execution date
 * from currentPeriodExecutionDate, or from biweekStart for BIWEEK, steps it forward by whole
 * periods until it reaches the range start, then emits one copy per step up to the range end. The
 * embedded SeparatorInfo decides whether the row is a real entity or a list separator, and
 * supplies the separator's name, currency code and totals.
 */
package su.fentelin.paymaster.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import currency.CurrencyFormatter;
import dateformat.PeriodFormatter;
import common.Identifiable;
import ordering.Orderable;
import logging.Logger;
import timezone.TimeZoneHolder;
import app.category.AmountParser;
import app.category.DateUtils;

import su.fentelin.paymaster.model.account.SeparatorListItemType;
import su.fentelin.paymaster.model.period.PeriodHelper;
import su.fentelin.paymaster.model.separator.SeparatorInfo;

@Entity
public class PeriodicTransaction implements Orderable, EntityModel, Identifiable {
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private Integer id;
    @Embedded(prefix = "transaction_")
    private Transaction transaction;
    private final Period period;
    /**
     * Zero-based day offset: the code adds 1 to get a day of month or a weekday, and for BIWEEK,
     * values 7 to 13 select the same weekday in the second week of the fortnight.
     */
    private final int days;
    /**
     * For YEAR this is a Calendar month, which is zero-based; for QUARTER it is added to the first
     * month of the quarter.
     */
    private final int month;
    /**
     * Epoch millis whose week anchors the fortnight count for BIWEEK; when null,
     * getFutureTransactions relies on currentPeriodExecutionDate instead.
     */
    @Nullable
    public final Long biweekStart;
    /**
     * Position in a list, persisted in the order_index column and changed through setOrder,
     * setOrderIndex and withOrder.
     */
    @ColumnInfo(name = "order_index")
    private long order;
    @Embedded(prefix = "separatorInfo_")
    private SeparatorInfo separatorInfo;
    @Ignore
    private boolean show;
    @Ignore
    private boolean isChild;

    @Ignore
    public PeriodicTransaction(
            Transaction transaction,
            Period period,
            int day,
            int month,
            @Nullable Long biweekStart,
            long order,
            SeparatorInfo separatorInfo
    ) {
        this.transaction = transaction;
        this.period = period;
        this.days = day;
        this.month = month;
        this.biweekStart = biweekStart;
        this.order = order;
        this.separatorInfo = ObjectUtils.valueOrElseGet(separatorInfo, SeparatorInfo::new);
        this.show = true;
    }

    /**
     * Uses the current wall-clock time as the lower bound; see the overload for how the range is
     * clipped.
     */
    public List<Transaction> getActualFutureTransactions(TransactionPeriod transactionPeriod) {
        return getActualFutureTransactions(transactionPeriod, new Date().getTime());
    }

    /**
     * Returns an empty list once the period has ended; otherwise the range starts at the later of
     * now and the period start. For example, with a period running from the 1st to the 31st and
     * now on the 10th, occurrences from the 10th through the 31st are returned.
     */
    List<Transaction> getActualFutureTransactions(
            TransactionPeriod transactionPeriod, long currentTime
    ) {
        if (currentTime > transactionPeriod.getEndTime()) {
            return Collections.emptyList();
        }

        long startDate = Math.max(currentTime, transactionPeriod.getStartTime());

        return getFutureTransactions(new Date(startDate), new Date(transactionPeriod.getEndTime()));
    }

    public PeriodicTransaction(
            int id,
            Transaction transaction,
            Period period,
            int day,
            int month,
            @Nullable Long biweekStart,
            long order,
            SeparatorInfo separatorInfo
    ) {
        this.id = id;
        this.transaction = transaction;
        this.period = period;
        this.days = day;
        this.month = month;
        this.biweekStart = biweekStart;
        this.order = order;
        this.separatorInfo = ObjectUtils.valueOrElseGet(separatorInfo, SeparatorInfo::new);
        this.show = true;
        this.isChild = false;
    }

    /**
     * True when both dates share a Calendar week-of-year and a year. It is also true when they lie
     * in different years with one in week 1 and the other in week 52, so a week spanning New Year
     * counts as one. Weeks follow the default locale's first day of the week.
     */
    private boolean areDatesIsInSameWeek(Date start, Date end) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        int startWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int startYear = calendar.get(Calendar.YEAR);

        calendar.setTime(end);
        int endWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int endYear = calendar.get(Calendar.YEAR);

        return (startWeek == endWeek && startYear == endYear) ||
                (startYear != endYear &&
                        ((startWeek == 1 && endWeek == 52) ||
                        (startWeek == 52 && endWeek == 1)
                ));
    }

    /**
     * Computes this period's execution date relative to today, at midnight; startDate is read only
     * by BIWEEK, to tell which half of the fortnight today falls in. When today already matches
     * the target day, the start of today is returned. Otherwise the field is set within the
     * current period, which can give a date earlier than today, and getFutureTransactions then
     * steps it forward.
     */
    private Date currentPeriodExecutionDate(Date startDate) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // Zeroing the time of day makes every computed occurrence fall at local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        switch (period) {
            case YEAR:
                // days + 1 turns the offset into a day of month: month 2 with days 4 is 5 March,
                // because Calendar months are zero-based.
                if (currentMonth == month && currentDayOfMonth == (days + 1)) {
                    return DateUtils.startOfDay(date);
                }

                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, days + 1);

                return calendar.getTime();
            case QUARTER:
                // First month of the current quarter, for example May (4) gives 3.
                int selectedQuartersMonth = (currentMonth / 3) * 3;
                int dayOfSelectedQuarterMonth = days + 1;
                calendar.setTime(DateUtils.startOfDay(date));
                // Moves to the next quarter's target month if this quarter's target day is already
                // behind today. Example: on 15 May with month 0 and days 9, currentMonth 4 exceeds
                // 3 + 0, so the result is month 3 + 3 + 0 = 6, which is 10 July.
                if (currentMonth > selectedQuartersMonth + month ||
                        currentMonth == selectedQuartersMonth + month &&
                        dayOfSelectedQuarterMonth < calendar.get(Calendar.DAY_OF_MONTH)
                ) {
                    int q = selectedQuartersMonth + 3 + month;
                    if (q > 12) q -= 12;
                    selectedQuartersMonth = q;
                } else {
                    selectedQuartersMonth += month;
                }

                calendar.set(Calendar.MONTH, selectedQuartersMonth);
                calendar.set(Calendar.DAY_OF_MONTH, days + 1);

                return calendar.getTime();
            case MONTH:
                if (currentDayOfMonth == (days + 1)) {
                    return DateUtils.startOfDay(date);
                }

                calendar.set(Calendar.DAY_OF_MONTH, days + 1);

                return calendar.getTime();
            case WEEK:
                // Maps the offset to a Calendar DAY_OF_WEEK value, where SUNDAY is 1: days 0 gives
                // 2 (Monday), days 5 gives 7 (Saturday) and days 6 gives 1 (Sunday).
                int n = (days + 1) % 7 + 1;

                if (currentDayOfWeek == n) {
                    return DateUtils.startOfDay(date);
                }

                calendar.set(Calendar.DAY_OF_WEEK, n);

                return calendar.getTime();
            case BIWEEK:
                Log.d("PeriodicTransaction", "days = " + days);
                // Second-week offsets (7 to 13) are reduced to 0 to 6 and capped at 6, then mapped
                // to a weekday the same way as WEEK.
                int tempDay = days >= 7 ? days - 7 : days;
                tempDay = Math.min(tempDay, 6);
                int nn = (tempDay + 1) % 7 + 1;
                boolean areDatesInSameStartDate = areDatesIsInSameWeek(startDate, date);
                // Today counts only on the right weekday and in the right half of the fortnight:
                // first-week entries (days < 7) need today in startDate's week, and second-week
                // entries need a different week.
                if (currentDayOfWeek == nn && (days < 7 && areDatesInSameStartDate ||
                        days >= 7 && !areDatesInSameStartDate)
                ) {
                    return DateUtils.startOfDay(date);
                }

                calendar.set(Calendar.DAY_OF_WEEK, nn);

                // The weekday has already passed this week, so the candidate moves to next week's
                // weekday.
                if (currentDayOfWeek > nn) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);
                }

                boolean areDatesInSameCurrentDate =
                        areDatesIsInSameWeek(startDate, calendar.getTime());

                // Shifts the candidate by whole weeks depending on the half of the fortnight it
                // landed in. It adds one week when a second-week entry shares startDate's week or
                // a first-week entry does not. It adds nothing in the listed cases and two weeks
                // in every remaining case.
                if (days >= 7 && areDatesInSameCurrentDate ||
                        days < 7 && !areDatesInSameCurrentDate
                ) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);
                } else if (days < 7 && areDatesInSameCurrentDate && currentDayOfWeek < nn ||
                        days >= 7 && !areDatesInSameCurrentDate) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 0);
                } else {
                    calendar.add(Calendar.WEEK_OF_YEAR, 2);
                }

                return calendar.getTime();
            case ONE_SHOT:
            // setTime resets the calendar to the current moment, undoing the midnight reset, so
            // ONE_SHOT and any unlisted period return the present time.
            default:
                calendar.setTime(date);

                return calendar.getTime();
        }
    }

    /**
     * Calendar field that getFutureTransactions and repetitionsNumber step by, used together with
     * getFieldCount: BIWEEK steps 14 days, WEEK 7 days, QUARTER 3 months, MONTH 1 month and any
     * other period 1 year.
     */
    private int getField() {
        return switch (period) {
            case WEEK, BIWEEK -> Calendar.DAY_OF_YEAR;
            case MONTH, QUARTER -> Calendar.MONTH;
            default -> Calendar.YEAR;
        };
    }

    private int getFieldCount() {
        return switch (period) {
            case QUARTER -> 3;
            case WEEK -> 7;
            case BIWEEK -> 14;
            default -> 1;
        };
    }

    /**
     * Returns copies of the template dated within the range from the start of startDate's day to
     * the end of endDate's day, both ends included. Each copy gets a new random UUID and is marked
     * as future.
     */
    public List<Transaction> getFutureTransactions(Date startDate, Date endDate) {
        Date start = DateUtils.startOfDay(startDate);
        Date end = DateUtils.endOfDay(endDate);

        Logger.log("start: %s, %s", start, end);

        // A one-shot entry keeps the template's own date and yields at most one copy, and only
        // when that date lies inside the range.
        if (period == Period.ONE_SHOT) {
            Transaction newTransaction = new Transaction.Builder(getTransaction())
                    .setId(UUID.randomUUID().toString())
                    .setFuture()
                    .build();
            if (start.getTime() <= newTransaction.getDate() &&
                    end.getTime() >= newTransaction.getDate()
            ) {
                return Collections.singletonList(newTransaction);
            }

            return Collections.emptyList();
        }

        List<Transaction> transactionList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        // First candidate date, which may lie before or after the range; the loops below align it.
        Date newDate = currentPeriodExecutionDate(start);
        calendar.setTime(newDate);
        // A biweekly transaction counts its fortnights from the week of its stored biweekStart, not
        // from the range asked for: it starts on its day in that fortnight and the loop below steps
        // it on into the range.
        if (period == Period.BIWEEK && biweekStart != null) {
            calendar.setTime(DateUtils.startOfDay(new Date(biweekStart)));
            // Same weekday mapping as in currentPeriodExecutionDate: days 9 reduces to 2 and gives
            // DAY_OF_WEEK 4 (Wednesday), and the next step adds seven days for second-week
            // entries.
            calendar.set(Calendar.DAY_OF_WEEK, (Math.min(days >= 7 ? days - 7 : days, 6) + 1) % 7 + 1);
            calendar.add(Calendar.DAY_OF_YEAR, days >= 7 ? 7 : 0);
        }

        // Steps whole periods until the date is no longer before start. For example, a MONTH
        // candidate on the 5th with start on the 20th moves to the 5th of the next month, and a
        // candidate equal to start is kept.
        for (Date date = calendar.getTime(); date.before(start); ) {
            calendar.add(getField(), getFieldCount());
            date = calendar.getTime();
        }

        // Inclusive of end, and each copy is stamped with the current time zone from
        // TimeZoneHolder.
        while (calendar.getTimeInMillis() <= end.getTime()) {
            Transaction newTransaction = new Transaction.Builder(getTransaction())
                    .setId(UUID.randomUUID().toString())
                    .setDate(calendar.getTimeInMillis())
                    .setTimezone(TimeZoneHolder.INSTANCE.currentTimezone())
                    .setFuture()
                    .build();

            transactionList.add(newTransaction);

            calendar.add(getField(), getFieldCount());
        }

        return transactionList;
    }

    @Override
    public void clearBalance() {
        // Builds a new template with amount "0" instead of changing the existing Transaction.
        transaction = new Transaction.Builder(transaction)
                .setAmount("0")
                .build();
    }

    @Override
    public String getCurrencyCode() {
        // Separator rows report their own currency code; only entity rows use the transaction's
        // code.
        return separatorInfo.getListType() != SeparatorListItemType.ENTITY
                ? separatorInfo.getCode() : transaction.getCurrencyCode();
    }

    public int getDays() {
        return days;
    }

    public Drawable getDrawableTransfer(Context context) {
        return transaction.getDrawableTransfer(context);
    }

    @NonNull
    @Override
    public SeparatorListItemType getEntityItemType() {
        return separatorInfo.getListType();
    }

    public String getFormattedDate(Context context) {
        return PeriodFormatter.formatDate(
                context,
                period,
                days,
                month,
                transaction.getDate(),
                TimeZoneHolder.INSTANCE.toTimeZone(transaction.getTimezone())
        );
    }

    public String getFormattedExpences() {
        // The sign is fixed by the prefix and the parsed amount is made absolute, so a stored
        // "-50" or "50" both show as minus 50. The method returns null when there are no expenses
        // or they are hidden.
        if (separatorInfo != null
                && separatorInfo.getExpences() != null
                && separatorInfo.getShowExpences()
        ) {
            return "-" + CurrencyFormatter.INSTANCE.format(
                    AmountParser.parse(separatorInfo.getExpences()).abs(),
                    separatorInfo.getCode()
            );
        }
        return null;
    }

    public String getFormattedIncomes() {
        if (separatorInfo != null
                && separatorInfo.getIncomes() != null
                && separatorInfo.getShowIncomes()
        ) {
            // Same rule as for expenses, with a plus prefix.
            return "+" + CurrencyFormatter.INSTANCE.format(
                    AmountParser.parse(separatorInfo.getIncomes()).abs(),
                    separatorInfo.getCode()
            );
        }
        return null;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public Object getIdentifier() {
        return id;
    }

    public SeparatorListItemType getListType() {
        return separatorInfo.getListType();
    }

    /**
     * Returns the milliseconds from now until this entry's due time: PeriodHelper's current period
     * start plus the month offset and the days offset, where adding to DAY_OF_WEEK shifts the date
     * by days. If that moment has already passed, the helper moves forward one period and the
     * offsets are applied to the new start.
     */
    public long getMinimumLatency() {
        PeriodHelper periodHelper = period.getPeriodHelper(new Date().getTime());

        Calendar calendar = periodHelper.getCurrentTimePeriodStart(
                periodHelper.getStartPeriodTime()
        );
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_WEEK, days);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            periodHelper.forward();

            Calendar calendar2 = periodHelper.getCurrentTimePeriodStart(
                    periodHelper.getStartPeriodTime()
            );
            calendar2.add(Calendar.MONTH, month);
            calendar2.add(Calendar.DAY_OF_WEEK, days);
            return calendar2.getTimeInMillis() - System.currentTimeMillis();
        }

        return calendar.getTimeInMillis() - System.currentTimeMillis();
    }

    @Override
    public String getMonetaryCurrency() {
        return transaction.getCurrencyCode();
    }

    @Override
    public String getMonetaryValue() {
        return transaction.getAmount();
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return separatorInfo.getName();
    }

    @Override
    public long getOrder() {
        return order;
    }

    public Period getPeriod() {
        return period;
    }

    public SeparatorInfo getSeparatorInfo() {
        return separatorInfo;
    }

    /**
     * Milliseconds since local midnight of the template's date, floored at 0; for example, 14:30
     * gives 52,200,000.
     */
    public int getTimeOfDay() {
        long time = DateUtils.parseDateMillis(transaction.getStrDate());
        Logger.log("time = %s, %s", transaction.getStrDate(), time);
        return (int) Math.max(0L, time - DateUtils.startOfDayMillis(time));
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public boolean isChild() {
        return isChild;
    }

    @Override
    public boolean isEmpty() {
        // True for every separator row, meaning any list type other than ENTITY.
        return separatorInfo.getListType() != SeparatorListItemType.ENTITY;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Counts period steps from the start of start's day until a step reaches or passes the end of
     * end's day, including the step that crosses it. A MONTH span from 1 to 15 January gives 1,
     * and equal start and end also give 1.
     */
    int repetitionsNumber(Date start, Date end) {
        Date newStart = DateUtils.startOfDay(start);
        Date newEnd = DateUtils.endOfDay(end);

        int repetitions = 0;
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(newStart);
        Date date = calendar.getTime();

        while (date.before(newEnd)) {
            calendar.add(getField(), getFieldCount());
            date = calendar.getTime();
            repetitions++;
        }

        return repetitions;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    @Override
    public void setEntityItemType(@NonNull SeparatorListItemType entityItemType) {
        separatorInfo.setListType(entityItemType);
    }

    public void setListType(SeparatorListItemType listType) {
        separatorInfo.setListType(listType);
    }

    public void setName(String name) {
        separatorInfo.setName(name);
    }

    public void setOrder(long order) {
        this.order = order;
    }

    /**
     * The int index is widened and stored in the same order field.
     */
    @Override
    public void setOrderIndex(int index) {
        this.order = index;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Replaces the reference directly, without the null-to-new-SeparatorInfo substitution the
     * constructors apply.
     */
    public void updateSeparatorInfo(SeparatorInfo newSeparatorInfo) {
        this.separatorInfo = newSeparatorInfo;
    }

    /**
     * Changes this instance and returns it, not a copy.
     */
    @Override
    public Orderable withOrder(long order) {
        this.order = order;
        return this;
    }
}
