/*
 * Steps through calendar quarters that start on January 1, April 1, July 1 and October 1. The
 * stored calendar holds the shown quarter's start at local midnight. forward and back move it
 * three months and update periodOffset, and the end time and indexed dates come from it.
 */
package su.fentelin.paymaster.model.period;

import java.util.Calendar;
import java.util.Date;

public class QuarterPeriodHelper implements PeriodHelper {

  private final Calendar calendar;
  private int periodOffset = 0;

  public QuarterPeriodHelper() {
    this(new Date().getTime());
  }

  public QuarterPeriodHelper(long dateInMillis) {
    this.calendar = getCurrentTimePeriodStart(dateInMillis);
  }

  @Override
  public void forward() {
    calendar.add(Calendar.MONTH, 3);
    periodOffset++;
  }

  @Override
  public void back() {
    calendar.add(Calendar.MONTH, -3);
    periodOffset--;
  }

  /**
   * Moves back count quarters of three months each; periodOffset is not changed.
   */
  @Override
  public void back(int count) {
    calendar.add(Calendar.MONTH, -count * 3);
  }

  @Override
  public long getStartPeriodTime() {
    return calendar.getTimeInMillis();
  }

  /**
   * Start plus three months minus 1 ms, e.g. a July 1 start gives September 30 23:59:59.999.
   */
  @Override
  public long getEndPeriodTime() {
    Calendar calendar = (Calendar) this.calendar.clone();
    calendar.add(Calendar.MONTH, 3);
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
    calendar.add(Calendar.DAY_OF_MONTH, index);
    return calendar.getTime();
  }

  /**
   * The quarter is read before any field changes, then the day becomes 1 and the month becomes the
   * quarter's first: August, month 7, is quarter 2 and starts in month 6, July.
   */
  @Override
  public Calendar getCurrentTimePeriodStart(long dateInMillis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(dateInMillis);
    int quarter = getQuarter(calendar.getTime());
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.clear(Calendar.MINUTE);
    calendar.clear(Calendar.SECOND);
    calendar.clear(Calendar.MILLISECOND);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.MONTH, quarter * 3);
    return (Calendar) calendar.clone();
  }

  @Override
  public Calendar getCurrentTimePeriodStart() {
    return getCurrentTimePeriodStart(new Date().getTime());
  }

  @Override
  public int periodDaysCount(boolean needToEnd) {
    return 0;
  }

  @Override
  public int periodDaysCount(long dateInMillis) {
    return 0;
  }

  /**
   * Days in the first month of the quarter only, e.g. 31 for a July start.
   */
  @Override
  public int getCountInterval() {
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  @Override
  public boolean isDefaultFirstDay() {
    return true;
  }

  /**
   * Date.getMonth is zero-based, so months 0 to 11 map to quarters 0 to 3.
   */
  private int getQuarter(Date date) {
    return date.getMonth() / 3;
  }

  public static int getDifferenceDays(Date d1, Date d2) {
    return 0;
  }
}
