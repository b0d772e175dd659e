/*
 * Represents a custom range whose start and end times are passed in and never move: forward, back
 * and back(int) do nothing, and position is 0. The calendar holds local midnight of dateInMillis
 * and is read only by getDateByIndex. With the one-argument or no-argument constructor, both
 * bounds stay 0.
 */
package su.fentelin.paymaster.model.period;

import java.util.Calendar;
import java.util.Date;

import app.category.DateUtils;

public class UncertainPeriodHelper implements PeriodHelper {

  private Calendar calendar;

  private long startPeriodTime;
  private long endPeriodTime;

  private int periodOffset = 0;

  public UncertainPeriodHelper() {
    this(new Date().getTime());
  }

  public UncertainPeriodHelper(long dateInMillis) {
    calendar = getCurrentTimePeriodStart(dateInMillis);
  }

  /**
   * dateInMillis only sets the calendar and does not have to fall within the given start and end.
   */
  public UncertainPeriodHelper(long dateInMillis, long startPeriodTime, long endPeriodTime) {
    calendar = getCurrentTimePeriodStart(dateInMillis);

    this.endPeriodTime = endPeriodTime;
    this.startPeriodTime = startPeriodTime;
  }

  @Override
  public void back() {

  }

  @Override
  public long getStartPeriodTime() {
    return startPeriodTime;
  }

  @Override
  public long getEndPeriodTime() {
    return endPeriodTime;
  }

  @Override
  public int getPosition() {
    return 0;
  }

  /**
   * Midnight of the constructor's date plus index days.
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
    return (Calendar) calendar.clone();
  }

  @Override
  public Calendar getCurrentTimePeriodStart() {
    return getCurrentTimePeriodStart(new Date().getTime());
  }

  /**
   * Counts the days remaining from now to the end, today included, after comparing the day starts
   * that DateUtils.toDayStart returns; if daysBetween reports 3, the result is 4. An end before
   * today gives 0, and needToEnd is not read.
   */
  @Override
  public int periodDaysCount(boolean needToEnd) {
    if (DateUtils.toDayStart(getEndPeriodTime()) >= DateUtils.toDayStart(new Date().getTime())) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      return (DateUtils.daysBetween(calendar.getTime().getTime(), getEndPeriodTime()) + 1);
    }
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
