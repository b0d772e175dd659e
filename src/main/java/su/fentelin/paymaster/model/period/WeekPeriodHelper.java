/*
 * Steps through seven-day weeks that begin on firstDay, a Calendar day-of-week value read from
 * DateUtils at construction. The stored calendar holds the shown week's start at local midnight.
 * forward and back move it seven days and update periodOffset, and the end time, indexed dates and
 * day counts derive from it. isDefaultFirstDay compares firstDay with the locale's first day of
 * the week.
 */
package su.fentelin.paymaster.model.period;

import java.util.Calendar;
import java.util.Date;

import app.category.DateUtils;

public class WeekPeriodHelper implements PeriodHelper {

  private final Calendar calendar;
  public int firstDay;
  private int periodOffset = 0;

  public WeekPeriodHelper() {
    this(new Date().getTime());
  }

  /**
   * firstDay must be assigned first, because getCurrentTimePeriodStart reads it.
   */
  public WeekPeriodHelper(long dateInMillis) {
    this.firstDay = DateUtils.getFirstDayOfWeek();
    this.calendar = getCurrentTimePeriodStart(dateInMillis);
  }

  @Override
  public void forward() {
    calendar.add(Calendar.DAY_OF_YEAR, 7);
    periodOffset++;
  }

  @Override
  public void back() {
    calendar.add(Calendar.DAY_OF_YEAR, -7);
    periodOffset--;
  }

  /**
   * Moves by count weeks in the direction of count's sign and leaves periodOffset as it is.
   */
  @Override
  public void back(int count) {
    calendar.add(Calendar.DAY_OF_YEAR, count * 7);
  }

  @Override
  public long getStartPeriodTime() {
    return calendar.getTimeInMillis();
  }

  /**
   * Start plus seven calendar days minus 1 ms, which is the last millisecond of the week's final
   * day.
   */
  @Override
  public long getEndPeriodTime() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(this.calendar.getTime());
    calendar.add(Calendar.DAY_OF_YEAR, 7);
    return calendar.getTimeInMillis() - 1;
  }

  @Override
  public int getPosition() {
    return periodOffset;
  }

  @Override
  public Date getDateByIndex(int index) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(this.calendar.getTime());
    calendar.add(Calendar.DAY_OF_WEEK, index);
    return calendar.getTime();
  }

  @Override
  public Calendar getCurrentTimePeriodStart(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    // Weeks counted from firstDay, so setting DAY_OF_WEEK goes back to the start of the date's week.
    calendar.setFirstDayOfWeek(firstDay);
    calendar.setTimeInMillis(dateInMillis);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);
    calendar.set(Calendar.DAY_OF_WEEK, firstDay);
    return (Calendar) calendar.clone();
  }

  @Override
  public Calendar getCurrentTimePeriodStart() {
    return getCurrentTimePeriodStart(new Date().getTime());
  }

  /**
   * For any week whose end is not yet past, including later weeks, returns today's DateUtils day
   * index plus one. For past weeks it returns getActualMaximum of DAY_OF_WEEK, which is 7 in the
   * Gregorian calendar. needToEnd is not read.
   */
  @Override
  public int periodDaysCount(boolean needToEnd) {
    if (getEndPeriodTime() >= new Date().getTime()) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      int now = DateUtils.getDayOfWeekIndex(calendar);
      return now + 1;
    } else {
      return this.calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
    }
  }

  @Override
  public int periodDaysCount(long dateInMillis) {
    return 0;
  }

  @Override
  public int getCountInterval() {
    return 7;
  }

  /**
   * A fresh Calendar instance carries the default locale's first day of the week.
   */
  @Override
  public boolean isDefaultFirstDay() {
    return firstDay == Calendar.getInstance().getFirstDayOfWeek();
  }
}
