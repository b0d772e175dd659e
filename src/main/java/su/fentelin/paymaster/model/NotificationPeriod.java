/*
 * Ties each notification period to its own threshold setting and to a PeriodHelper for that
 * calendar unit. Each constant reads its own integer threshold key and converts it to BigDecimal.
 * Each also creates a fresh helper on every call, so the forward() call in getNextTime never
 * changes a shared instance.
 */
package su.fentelin.paymaster.model;

import app.res.SettingsStore;

import java.math.BigDecimal;
import java.util.Date;

import su.fentelin.paymaster.model.period.DayPeriodHelper;
import su.fentelin.paymaster.model.period.MonthPeriodHelper;
import su.fentelin.paymaster.model.period.PeriodHelper;
import su.fentelin.paymaster.model.period.WeekPeriodHelper;
import su.fentelin.paymaster.model.prefs.IntKey;

public enum NotificationPeriod {
    DAY {
        @Override
        public BigDecimal getThreshold(SettingsStore settingsStore) {
            return new BigDecimal(settingsStore.getIntFlag(IntKey.CURRENCIES_THRESHOLD_DAY));
        }

        @Override
        public long nextPeriodTimeStar(long fromTime) {
            return NotificationPeriod.getNextTime(new DayPeriodHelper(), fromTime);
        }

        @Override
        public PeriodHelper periodHelper() {
            return new DayPeriodHelper();
        }
    },
    WEEK {
        @Override
        public BigDecimal getThreshold(SettingsStore settingsStore) {
            return new BigDecimal(settingsStore.getIntFlag(IntKey.CURRENCIES_THRESHOLD_WEEK));
        }

        @Override
        public long nextPeriodTimeStar(long fromTime) {
            return NotificationPeriod.getNextTime(new WeekPeriodHelper(), fromTime);
        }

        @Override
        public PeriodHelper periodHelper() {
            return new WeekPeriodHelper();
        }
    },
    MONTH {
        @Override
        public BigDecimal getThreshold(SettingsStore settingsStore) {
            return new BigDecimal(settingsStore.getIntFlag(IntKey.CURRENCIES_THRESHOLD_MONTH));
        }

        @Override
        public long nextPeriodTimeStar(long fromTime) {
            return NotificationPeriod.getNextTime(new MonthPeriodHelper(), fromTime);
        }

        @Override
        public PeriodHelper periodHelper() {
            return new MonthPeriodHelper();
        }
    };

    public abstract BigDecimal getThreshold(SettingsStore settingsStore);

    public abstract long nextPeriodTimeStar(long fromTime);

    public abstract PeriodHelper periodHelper();

    /**
     * Treats fromTime as an offset in milliseconds from the current period's start. While start
     * plus offset is still in the future, the current start is returned; otherwise the helper
     * advances one period and the next start is returned.
     */
    public static long getNextTime(PeriodHelper periodHelper, long fromTime) {
        long startTime = periodHelper.getStartPeriodTime();
        // Example with a day helper and fromTime of 9 hours: at 08:00 this returns today's period
        // start, and at 10:00 it falls through and returns the next day's start.
        if (startTime + fromTime > new Date().getTime()) return startTime;
        else {
            periodHelper.forward();
            return periodHelper.getStartPeriodTime();
        }
    }
}
