/*
 * Lists the period kinds used for grouping dates. It maps each kind to start and end boundaries
 * through DateUtils, to a PeriodHelper, to display text and to a Calendar step. Coverage differs
 * by method: each switch handles its own subset of constants and throws for the rest, so adding a
 * constant means checking every switch. The no-argument helper getter uses the current time, and
 * both text methods rely on it to choose the month format.
 */
package su.fentelin.paymaster.model;

import android.util.Pair;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.category.DateUtils;

import org.jetbrains.annotations.NotNull;

import formatting.DateFormatter;

import su.fentelin.paymaster.model.period.AllTImePeriodHelper;
import su.fentelin.paymaster.model.period.BiWeekPeriodHelper;
import su.fentelin.paymaster.model.period.DayPeriodHelper;
import su.fentelin.paymaster.model.period.MonthPeriodHelper;
import su.fentelin.paymaster.model.period.PeriodHelper;
import su.fentelin.paymaster.model.period.QuarterPeriodHelper;
import su.fentelin.paymaster.model.period.UncertainPeriodHelper;
import su.fentelin.paymaster.model.period.WeekPeriodHelper;
import su.fentelin.paymaster.model.period.YearPeriodHelper;

public enum Period {
    DAY("days"),
    WEEK("weeks"),
    BIWEEK(""),
    MONTH("months"),
    QUARTER("quarter"),
    YEAR("years"),
    UNCERTAIN(""),
    ALL_TIME(""),
    ONE_SHOT(""),
    LAST_30DAY(""),
    LAST_12MONTH("");

    /**
     * External name that parseWebName matches against; only DAY, WEEK, MONTH, QUARTER and YEAR
     * have distinct ones.
     */
    public final String webName;

    public PeriodHelper getPeriodHelper() {
        return getPeriodHelper(new Date().getTime());
    }

    /**
     * Supports only DAY, WEEK, MONTH, QUARTER and YEAR, delegating to the matching DateUtils
     * start-of helper; any other constant throws NullPointerException. The Date overload and
     * getEndFor cover the same set.
     */
    public long getStartFor(long date) {
        switch (this) {
            case DAY:
                return DateUtils.startOfDayMillis(date);
            case WEEK:
                return DateUtils.startOfWeekMillis(date);
            case MONTH:
                return DateUtils.startOfMonthMillis(date);
            case QUARTER:
                return DateUtils.startOfQuarterMillis(date);
            case YEAR:
                return DateUtils.startOfYearMillis(date);
            default:
                throw new NullPointerException("not implemented");
        }
    }

    public Date getStartFor(Date date) {
        switch (this) {
            case DAY:
                return DateUtils.startOfDay(date);
            case WEEK:
                return DateUtils.startOfWeek(date);
            case MONTH:
                return DateUtils.startOfMonth(date);
            case QUARTER:
                return DateUtils.startOfQuarter(date);
            case YEAR:
                return DateUtils.startOfYear(date);
            default:
                throw new NullPointerException("not implemented");
        }
    }

    public Date getEndFor(Date date) {
        switch (this) {
            case DAY:
                return DateUtils.endOfDay(date);
            case WEEK:
                return DateUtils.endOfWeek(date);
            case MONTH:
                return DateUtils.endOfMonth(date);
            case QUARTER:
                return DateUtils.endOfQuarter(date);
            case YEAR:
                return DateUtils.endOfYear(date);
            default:
                throw new NullPointerException("not implemented");
        }
    }

    /**
     * Passes zero bounds; only UNCERTAIN reads start and end, so here it gets 0 and 0.
     */
    public PeriodHelper getPeriodHelper(long date) {
        return getPeriodHelper(date, 0, 0);
    }

    /**
     * ONE_SHOT, LAST_30DAY and LAST_12MONTH have no case and reach the IllegalArgumentException
     * below.
     */
    public PeriodHelper getPeriodHelper(long date, long start, long end) {
        switch (this) {
            case DAY:
                return new DayPeriodHelper(date);
            case WEEK:
                return new WeekPeriodHelper(date);
            case BIWEEK:
                return new BiWeekPeriodHelper(date);
            case MONTH:
                return new MonthPeriodHelper(date);
            case QUARTER:
                return new QuarterPeriodHelper(date);
            case YEAR:
                return new YearPeriodHelper(date);
            case ALL_TIME:
                return new AllTImePeriodHelper(date);
            case UNCERTAIN:
                return new UncertainPeriodHelper(date, start, end);
        }
        throw new IllegalArgumentException(String.format("Period %s not supported", this.name()));
    }

    /**
     * DAY, ONE_SHOT, LAST_30DAY and LAST_12MONTH throw. ALL_TIME and UNCERTAIN always count as one
     * completed period, whatever the date.
     */
    public long numberPeriodCompleted(long date) {
        switch (this) {
            case WEEK:
                return DateUtils.weeksCompleted(date);
            case BIWEEK:
                return DateUtils.biWeeksCompleted(date);
            case MONTH:
                return DateUtils.monthsCompleted(date);
            case QUARTER:
                return DateUtils.quartersCompleted(date);
            case YEAR:
                return DateUtils.yearsCompleted(date);
            case ALL_TIME:
            case UNCERTAIN:
                return 1;
        }
        throw new IllegalArgumentException(String.format("Period %s not supported", this.name()));
    }

    /**
     * Builds a label for the period containing time. WEEK and BIWEEK format their helper's
     * start-to-end range, ALL_TIME and UNCERTAIN give empty text, and QUARTER puts the quarter and
     * the year on two lines.
     */
    public String getFormattedText(long time, boolean showYear, Locale locale) {
        switch (this) {
            case DAY: {
                return DateUtils.formatDay(time);
            }
            case WEEK: {
                PeriodHelper helper = new WeekPeriodHelper(time);
                long end = helper.getEndPeriodTime();
                return DateUtils.formatRange(helper.getStartPeriodTime(), end, showYear);
            }
            case BIWEEK: {
                PeriodHelper helper = new BiWeekPeriodHelper(time);
                long end = helper.getEndPeriodTime();
                return DateUtils.formatRange(helper.getStartPeriodTime(), end, showYear);
            }
            case MONTH: {
                // The check uses the helper for the current moment, not for time. When it fails,
                // the range runs from time itself, not from the period start, to the helper's end.
                if (getPeriodHelper().isDefaultFirstDay()) {
                    return DateUtils.formatMonth(time, false, locale);
                }
                PeriodHelper helper = new MonthPeriodHelper(time);
                long end = helper.getEndPeriodTime();
                return DateUtils.formatRange(time, end, showYear);
            }
            case YEAR:
                return DateUtils.formatYear(time);
            case ALL_TIME:
                return "";
            case QUARTER:
                return DateFormatter.INSTANCE.formatQuarter(time) + "\n" + DateUtils.formatYear(time);
            case UNCERTAIN:
                return "";
            default:
                throw new NullPointerException("not implemented");
        }
    }

    /**
     * Uses the given from and to bounds instead of building a helper. DAY has no case here and
     * throws, and QUARTER joins quarter and year with a space rather than a newline.
     */
    public String getFormattedText(DateFormatter formatter, long from, long to, Locale locale) {
        switch (this) {
            case WEEK:
            case BIWEEK: {
                return formatter.formatRange(from, to, false);
            }
            case MONTH: {
                if (getPeriodHelper().isDefaultFirstDay()) {
                    return DateUtils.formatMonth(from, false, locale);
                }
                return formatter.formatRange(from, to, false);
            }
            case YEAR:
                return DateUtils.formatYear(from);
            case ALL_TIME:
            case UNCERTAIN:
                // Shows both bounds, one per line.
                return formatter.formatDate(from) + "\n" + formatter.formatDate(to);
            case QUARTER:
                return formatter.formatQuarter(from) + " " + DateUtils.formatYear(from);
            default:
                throw new NullPointerException("not implemented");
        }
    }

    Period(String webName) {
        this.webName = webName;
    }

    /**
     * Compares ignoring case and returns the first matching constant in declaration order; no
     * match throws RuntimeException.
     */
    public static Period parseWebName(@NotNull String webName) {
        for (Period period : values()) {
            if (period.webName.equalsIgnoreCase(webName)) {
                return period;
            }
        }
        throw new RuntimeException("Incorrect period name - " + webName);
    }

    /**
     * Returns the Calendar field and the amount one period spans, in the form Calendar.add takes:
     * WEEK is 7 on DAY_OF_YEAR and QUARTER is 3 on MONTH. BIWEEK and every constant after YEAR
     * throw NullPointerException.
     */
    public Pair<Integer, Integer> getCalendarFieldAndValue() {
        switch (this) {
            case DAY:
                return new Pair<>(Calendar.DAY_OF_YEAR, 1);
            case WEEK:
                return new Pair<>(Calendar.DAY_OF_YEAR, 7);
            case MONTH:
                return new Pair<>(Calendar.MONTH, 1);
            case QUARTER:
                return new Pair<>(Calendar.MONTH, 3);
            case YEAR:
                return new Pair<>(Calendar.YEAR, 1);
            default:
                throw new NullPointerException("not implemented");
        }
    }
}
