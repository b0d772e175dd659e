/*
 * Describes an unbounded period that runs from the epoch (start 0) to the last millisecond of
 * today, so forward and back do nothing and position stays 0. The constructor stores local
 * midnight on January 1 of the given date's year. getDateByIndex and the second branch of
 * periodDaysCount read that stored calendar, while the end time is computed from the clock on
 * every call.
 */
package su.fentelin.paymaster.model.period;

import java.util.Calendar;
import java.util.Date;

public class AllTImePeriodHelper implements PeriodHelper {

  private Calendar calendar;
  private int periodOffset = 0;

  public AllTImePeriodHelper()  {
    this(new Date().getTime());
  }

  public AllTImePeriodHelper(long dateInMillis) {
    calendar = getCurrentTimePeriodStart(dateInMillis);
  }

  @Override
  public void back() {

  }

  @Override
  public long getStartPeriodTime() {
    return 0;
  }

  /**
   * End is midnight at the start of tomorrow minus one millisecond, i.e. 23:59:59.999 today, so it
   * moves with the clock and not with the stored calendar.
   */
  @Override
  public long getEndPeriodTime() {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.add(Calendar.MILLISECOND, -1);
    return calendar.getTimeInMillis();
  }

  @Override
  public int getPosition() {
    return 0;
  }

  /**
   * January 1 of the stored year plus index days; index 0 is that January 1.
   */
  @Override
  public Date getDateByIndex(int index) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(this.calendar.getTime());
    calendar.add(Calendar.DAY_OF_YEAR, index);
    return calendar.getTime();
  }

  @Override
  public int periodDaysCount(long dateInMillis) {
    return 0;
  }

  @Override
  public void forward() {

  }

  @Override
  public void back(int count) {

  }

  @Override
  public Calendar getCurrentTimePeriodStart(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMillis);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);
    calendar.set(Calendar.DAY_OF_YEAR,1);
    return (Calendar) calendar.clone();
  }

  @Override
  public Calendar getCurrentTimePeriodStart() {
    return getCurrentTimePeriodStart(new Date().getTime());
  }

  /**
   * needToEnd is not read. Since the end is the end of today, the first branch runs unless
   * midnight passes between the two clock reads, giving today's day of year, e.g. 32 on February
   * 1.
   */
  @Override
  public int periodDaysCount(boolean needToEnd) {
    if (getEndPeriodTime() >= new Date().getTime()) {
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
