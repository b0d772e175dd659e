/*
 * Steps through single calendar days. The stored calendar holds local midnight of the shown day.
 * forward and back move it one day and keep position in step, and the start, end and indexed dates
 * are computed from it. The day counts and interval are constants.
 */
package su.fentelin.paymaster.model.period;

import java.util.Calendar;
import java.util.Date;

public class DayPeriodHelper implements PeriodHelper {

  private Calendar calendar;
  private int position;

  public DayPeriodHelper(long dateInMillis) {
    calendar = getCurrentTimePeriodStart(dateInMillis);
  }

  public DayPeriodHelper() {
    this(new Date().getTime());
  }

  @Override
  public void forward() {
    position++;
    calendar.add(Calendar.DAY_OF_YEAR, 1);
  }

  /**
   * Moves the start by count days without changing position.
   */
  public void forward(int count) {
    calendar.add(Calendar.DAY_OF_YEAR, count);
  }

  @Override
  public void back() {
    position--;
    calendar.add(Calendar.DAY_OF_YEAR, -1);
  }

  /**
   * Shifts the start by count days in the direction of count's sign and leaves position unchanged.
   */
  @Override
  public void back(int count) {
    calendar.add(Calendar.DAY_OF_YEAR, count);
  }

  @Override
  public long getStartPeriodTime() {
    return calendar.getTimeInMillis();
  }

  /**
   * Adds one calendar day to a copy rather than 24 hours, so across a daylight-saving change the
   * day lasts 23 or 25 hours; minus 1 ms gives 23:59:59.999.
   */
  @Override
  public long getEndPeriodTime() {
    Calendar calendar = (Calendar) this.calendar.clone();
    calendar.add(Calendar.DAY_OF_YEAR,1);
    return calendar.getTimeInMillis() - 1;
  }

  @Override
  public int getPosition() {
    return position;
  }

  /**
   * Calendar.add moves DAY_OF_WEEK by whole days like any day field, so this is the start plus
   * index days.
   */
  @Override
  public Date getDateByIndex(int index) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(this.calendar.getTime());
    calendar.add(Calendar.DAY_OF_WEEK, index);
    return calendar.getTime();
  }

  /**
   * Truncates the given time to local midnight of its date.
   */
  @Override
  public Calendar getCurrentTimePeriodStart(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMillis);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);
    return (Calendar) calendar.clone();
  }

  @Override
  public Calendar getCurrentTimePeriodStart() {
    return getCurrentTimePeriodStart(new Date().getTime());
  }

  @Override
  public int periodDaysCount(boolean needToEnd) {
    return 1;
  }

  @Override
  public int periodDaysCount(long dateInMillis) {
    return 0;
  }

  @Override
  public int getCountInterval() {
    return 1;
  }

  @Override
  public boolean isDefaultFirstDay() {
    return true;
  }
}
