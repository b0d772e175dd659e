/*
 * Steps through calendar years that start on January 1 at local midnight. The stored calendar
 * holds the shown year's start. forward and back move it one year and update periodOffset, and the
 * end time, day counts and indexed dates derive from it. periodDaysCount(long) is built on
 * periodDaysCount(true).
 */
package su.fentelin.paymaster.model.period;

import java.util.Calendar;
import java.util.Date;

import app.category.DateUtils;

public class YearPeriodHelper implements PeriodHelper {

  private Calendar calendar;
  private int periodOffset = 0;

  public YearPeriodHelper()  {
    this(new Date().getTime());
  }

  public YearPeriodHelper(long dateInMillis) {
    calendar = getCurrentTimePeriodStart(dateInMillis);
  }

  @Override
  public void back() {
    calendar.add(Calendar.YEAR, -1);
    periodOffset--;
  }

  @Override
  public long getStartPeriodTime() {
    return calendar.getTimeInMillis();
  }

  /**
   * Start plus one year minus 1 ms, i.e. December 31 23:59:59.999.
   */
  @Override
  public long getEndPeriodTime() {
    Calendar calendar = (Calendar) this.calendar.clone();
    calendar.add(Calendar.YEAR, 1);
    calendar.add(Calendar.MILLISECOND, -1);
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
    calendar.add(Calendar.DAY_OF_YEAR, index);
    return calendar.getTime();
  }

  /**
   * Days left from the given date: periodDaysCount(true) minus DateUtils.daysBetween from the
   * year's start, never below 0. While the year runs, the first term is the days elapsed so far
   * and not the year's length, e.g. 100 - 40 = 60.
   */
  @Override
  public int periodDaysCount(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMillis);
    int days = DateUtils.daysBetween(getStartPeriodTime(),
      calendar.getTimeInMillis());

    return Math.max(periodDaysCount(true) - days, 0);
  }

  @Override
  public void forward() {
    calendar.add(Calendar.YEAR, 1);
    periodOffset++;
  }

  /**
   * Moves by count years in the direction of count's sign without changing periodOffset.
   */
  @Override
  public void back(int count) {
    calendar.add(Calendar.YEAR, count);
  }

  @Override
  public Calendar getCurrentTimePeriodStart(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMillis);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);
    calendar.set(Calendar.DAY_OF_YEAR, 1);
    return (Calendar) calendar.clone();
  }

  @Override
  public Calendar getCurrentTimePeriodStart() {
    return getCurrentTimePeriodStart(new Date().getTime());
  }

  /**
   * For a year whose end is not yet past with needToEnd set, returns today's day of year, e.g. 32
   * on February 1; otherwise the year's length, 365 or 366.
   */
  @Override
  public int periodDaysCount(boolean needToEnd) {
    if (needToEnd && getEndPeriodTime() >= new Date().getTime()) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      return calendar.get(Calendar.DAY_OF_YEAR);
    } else {
      return this.calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
    }
  }

  @Override
  public int getCountInterval() {
    return 12;
  }

  @Override
  public boolean isDefaultFirstDay() {
    return true;
  }
}
