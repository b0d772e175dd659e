/*
 * Splits time into months that begin on a configurable day, firstDay, read from DateUtils at
 * construction. The stored calendar holds the start of the shown period. forward and back move it
 * a month and reset the day to firstDay, while the end time, day counts and indexed dates are
 * derived from it on demand. periodOffset counts single steps so getPosition reports the distance
 * from the starting period.
 */
package su.fentelin.paymaster.model.period;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.category.DateUtils;

public class MonthPeriodHelper implements PeriodHelper {

  private final Calendar calendar;
  /**
   * С какого дня месяца начинается период.
   */
  public final int firstDay;

  private int periodOffset = 0;

  public MonthPeriodHelper() {
    this(new Date().getTime());
  }

  /**
   * firstDay must be set before getCurrentTimePeriodStart runs, because that method reads it and
   * would otherwise see 0.
   */
  public MonthPeriodHelper(long dateInMillis) {
    this.firstDay = DateUtils.getFirstDayOfMonth();
    this.calendar = getCurrentTimePeriodStart(dateInMillis);
  }

  /**
   * Adding a month can clamp the day, e.g. January 31 plus one month is February 28, so the day is
   * set back to firstDay; with firstDay 1 no reset is needed.
   */
  @Override
  public void forward() {
    calendar.add(Calendar.MONTH, 1);
    if (firstDay != 1) {
      calendar.set(Calendar.DAY_OF_MONTH, this.firstDay);
    }
    periodOffset++;
  }

  @Override
  public void back() {
    calendar.add(Calendar.MONTH, -1);
    if (firstDay != 1) {
      calendar.set(Calendar.DAY_OF_MONTH, this.firstDay);
    }
    periodOffset--;
  }

  @Override
  public void back(int count) {
    calendar.add(Calendar.MONTH, count);
  }

  @Override
  public long getStartPeriodTime() {
    return calendar.getTimeInMillis();
  }

  /**
   * With firstDay 10 and start April 10, adding a month and taking 1 ms gives May 9 23:59:59.999,
   * and the day is set to 9. With firstDay 1, April 1 gives April 30 23:59:59.999.
   */
  @Override
  public long getEndPeriodTime() {
    Calendar calendar = (Calendar) this.calendar.clone();
    calendar.add(Calendar.MONTH, 1);
    calendar.add(Calendar.MILLISECOND, -1);
    if (this.firstDay != 1) {
      calendar.set(Calendar.DAY_OF_MONTH, firstDay - 1);
    }
    return calendar.getTimeInMillis();
  }

  @Override
  public int getPosition() {
    return periodOffset;
  }

  @Override
  public Date getDateByIndex(int index) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(this.calendar.getTime());
    calendar.add(Calendar.DAY_OF_MONTH, index);
    return calendar.getTime();
  }

  /**
   * A date whose day of month is before firstDay belongs to the period begun in the previous
   * month: with firstDay 10, May 5 gives April 10 and May 15 gives May 10, both at midnight.
   */
  @Override
  public Calendar getCurrentTimePeriodStart(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMillis);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);
    int month = calendar.get(Calendar.DAY_OF_MONTH);
    if (month < this.firstDay) {
      calendar.add(Calendar.MONTH, -1);
    }
    calendar.set(Calendar.DAY_OF_MONTH, firstDay);
    return (Calendar) calendar.clone();
  }

  @Override
  public Calendar getCurrentTimePeriodStart() {
    return getCurrentTimePeriodStart(new Date().getTime());
  }

  @Override
  public int periodDaysCount(boolean needToEnd) {
    if (firstDay != 1) {
      if (needToEnd && getEndPeriodTime() >= new Date().getTime()) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // end becomes the current period's start at the current time of day, so the two dates
        // differ by whole days: with firstDay 10 and today May 15 the result is 5 + 1 = 6, today
        // included.
        Calendar end = (Calendar) calendar.clone();
        if (calendar.get(Calendar.DAY_OF_MONTH) < this.firstDay) {
          end.add(Calendar.MONTH, -1);
        }
        end.set(Calendar.DAY_OF_MONTH, this.firstDay);
        return Math.abs(getDifferenceDays(calendar.getTime(), end.getTime())) + 1;
      } else {
        // Counts the days from firstDay of the start month to firstDay of the next month, e.g.
        // 31 for a start of May 10.
        Calendar start = (Calendar) this.calendar.clone();
        start.set(Calendar.DAY_OF_MONTH, this.firstDay);
        Calendar end = (Calendar) this.calendar.clone();
        end.add(Calendar.MONTH, 1);
        end.set(Calendar.DAY_OF_MONTH, this.firstDay);
        return Math.abs(getDifferenceDays(start.getTime(), end.getTime()));
      }
    } else {
      // With firstDay 1, the count is today's day of month while the period runs, and otherwise
      // the number of days in the start month.
      if (needToEnd && getEndPeriodTime() >= new Date().getTime()) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.DAY_OF_MONTH);
      } else {
        return this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
      }
    }
  }

  /**
   * Days left from the given date: the full period length minus what DateUtils.daysBetween reports
   * from the start, held at 0 or above, e.g. 31 - 12 = 19.
   */
  @Override
  public int periodDaysCount(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMillis);
    int days = DateUtils.daysBetween(getStartPeriodTime(),
      calendar.getTimeInMillis());

    return Math.max(periodDaysCount(false) - days, 0);
  }

  @Override
  public int getCountInterval() {
    return this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  @Override
  public boolean isDefaultFirstDay() {
    return firstDay == 1;
  }

  /**
   * Each time is shifted by its own zone offset before subtracting, so a daylight-saving change
   * between the dates does not lose an hour: 23 raw hours across the change become 24 and count as
   * one day. TimeUnit.convert drops partial days.
   */
  public static int getDifferenceDays(Date d1, Date d2) {
    TimeZone tz = TimeZone.getDefault();
    long diff = d2.getTime() + tz.getOffset(d2.getTime()) - d1.getTime() - tz.getOffset(d1.getTime());
    return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
  }
}
