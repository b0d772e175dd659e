package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * A date wheel: day, month and year pickers side by side. Each change of a wheel is reported to
 * the callback as the selected date. The date it was prepared with is kept as the initial date, to
 * go back to on cancel.
 */
public class DatePickerView extends LinearLayout {

    public interface Callback {
        void onDateSelected(int year, int month, int dayOfMonth);

        void onDateChanging(int year, int month, int dayOfMonth);

        void onDateReset(int year, int month, int dayOfMonth);
    }

    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final Calendar calendar = Calendar.getInstance();
    private Date initDate = calendar.getTime();
    private Callback callback;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        yearPicker.setMinValue(1970);
        yearPicker.setMaxValue(2100);
        for (NumberPicker picker : new NumberPicker[]{dayPicker, monthPicker, yearPicker}) {
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheelChanged());
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showCalendar();
    }

    /**
     * Takes today as both the shown and the initial date.
     */
    public void prepare() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        initDate = calendar.getTime();
        showCalendar();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public Date getInitDate() {
        return initDate;
    }

    /**
     * Moves the wheels to the given instant without telling the callback.
     */
    public void setDateWithRecreate(long millis) {
        calendar.setTimeInMillis(millis);
        showCalendar();
    }

    private void showCalendar() {
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void readWheels() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearPicker.getValue());
        calendar.set(Calendar.MONTH, monthPicker.getValue());
        // A day past the end of the new month is clamped to its last day.
        int day = Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        showCalendar();
    }

    private void onWheelChanged() {
        readWheels();
        if (callback != null) {
            callback.onDateSelected(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
    }
}
