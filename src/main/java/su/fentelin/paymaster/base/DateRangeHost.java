package su.fentelin.paymaster.base;

/**
 * A screen that hosts the period date picker: it is told the range the picker settles on, and
 * gives back the date it then shows.
 */
public interface DateRangeHost {
    void onPeriodChanged(long startDate, long endDate);

    long getSelectedDate();
}
