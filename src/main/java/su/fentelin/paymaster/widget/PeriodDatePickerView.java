/*
 * Lets the user pick a date range with two date pickers side by side, a dash and a divider between
 * them, and an apply/cancel header. Each picker's selection is turned into a timestamp; if the
 * range would be inverted, the other picker is moved to match before onDatesChanged goes to the
 * callback. Apply reports the pickers' current dates and cancel reports their initial dates, both
 * through onDatesConfirmed. attachBottomSheet installs the callback that writes startDate and
 * endDate and hides the sheet, so those fields only change once it has been called.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Calendar;

import su.fentelin.paymaster.R;
import su.fentelin.paymaster.base.DateRangeHost;
import su.fentelin.paymaster.utils.ActivityUtils;
import app.category.BottomSheetUtils;

public class PeriodDatePickerView extends FrameLayout {
    private DatePickerView startPicker;
    private DatePickerView endPicker;

    private View headerView;

    private DateRangeCallback callback;

    /**
     * Last range stored by the callback from attachBottomSheet; 0 until then.
     */
    long startDate;
    long endDate;
    private TextView rangeSeparator;
    private View divider;

    public PeriodDatePickerView(@NonNull Context context) {
        super(context);
        initPicker(context);
    }

    public long getEndDate() {
        return endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The start picker is pinned to the left edge and the end picker to the right edge, both
        // at the top. The divider and dash fill the gap between them, starting at half the picker
        // height. The header is also laid at the top, across the full width.
        super.onLayout(changed, left, top, right, bottom);
        startPicker.layout(0, 0, startPicker.getMeasuredWidth(), startPicker.getMeasuredHeight());
        endPicker.layout(getWidth() - startPicker.getMeasuredWidth(), 0,
                getWidth(), endPicker.getMeasuredHeight());
        headerView.layout(0, 0, getWidth(),headerView.getMeasuredHeight());

        // + divider
        divider.layout(startPicker.getMeasuredWidth(), startPicker.getMeasuredHeight() / 2,
                getWidth() - startPicker.getMeasuredWidth(),
                (startPicker.getMeasuredHeight() / 2 + divider.getMeasuredHeight()));
        rangeSeparator.layout(startPicker.getMeasuredWidth(), startPicker.getMeasuredHeight() / 2,
                getWidth() - startPicker.getMeasuredWidth(),
                (startPicker.getMeasuredHeight() / 2 + divider.getMeasuredHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size the parent offers, whatever the spec mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        // Measure pickers
        int childHeightParams = getChildMeasureSpec(heightMeasureSpec, 0,
                ((MarginLayoutParams) endPicker.getLayoutParams()).height);
        final int spaceWidthSize = getResources().getDimensionPixelOffset(R.dimen.between_date_pickers_space_size);
        // Width left for the two pickers once the gap is removed. For example, 1080 px wide with a
        // 40 px gap gives each picker (1080 - 40) / 2 = 520 px, and onLayout puts the gap at x 520
        // to 560.
        int childWidthParams = getMeasuredWidth() - spaceWidthSize;

        startPicker.measure(MeasureSpec.makeMeasureSpec(childWidthParams / 2,
                MeasureSpec.EXACTLY), childHeightParams);
        endPicker.measure(MeasureSpec.makeMeasureSpec(childWidthParams / 2,
                MeasureSpec.EXACTLY), childHeightParams);

        // Measure header
        childHeightParams = getChildMeasureSpec(heightMeasureSpec, 0,
                ((MarginLayoutParams) headerView.getLayoutParams()).height);
        headerView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                childHeightParams);

        // Reuses the header's height spec, so the divider and the dash are measured as tall as the
        // header.
        divider.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                childHeightParams);
        // Exactly as wide as the gap, so the centered dash sits between the pickers.
        rangeSeparator.measure(MeasureSpec.makeMeasureSpec(spaceWidthSize,
                MeasureSpec.EXACTLY), childHeightParams);
    }

    public void setCallback(DateRangeCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from every constructor. Children are added in drawing order: pickers, dash, divider,
     * then the header on top. Both pickers get list_item_height_m6 as their height, which
     * onMeasure reads back from endPicker's layout params.
     */
    public void initPicker(@NonNull Context context) {
        startPicker = new DatePickerView(context);
        startPicker.prepare();
        addView(startPicker, LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.list_item_height_m6));
        endPicker = new DatePickerView(context);
        endPicker.prepare();
        setBackgroundResource(R.color.colorListItem);
        addView(endPicker, LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.list_item_height_m6));

        rangeSeparator = new TextView(context);
        rangeSeparator.setTextColor(ContextCompat.getColor(context, R.color.textColorGreen));
        rangeSeparator.setGravity(Gravity.CENTER);
        rangeSeparator.setText("–");
        addView(rangeSeparator);

        divider = new View(getContext());
        divider.setBackgroundResource(R.color.colorCodeSelected);
        addView(divider);


        // Inflated with no parent so that addView below can set its own width and height.
        headerView = FrameLayout.inflate(getContext(), R.layout.layout_keyboard_header, null);
        addView(headerView, LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.list_item_height));

        startPicker.setCallback(new DatePickerView.Callback() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                // With no callback, the pick is not reported and the end picker is left as it is.
                if (callback != null) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.set changes only year, month and day, so the start keeps the
                    // current time of day; month is zero-based, as Calendar expects.
                    calendar.set(year, month, dayOfMonth);
                    long startDate = calendar.getTime().getTime();
                    long endDate = endPicker.getDate().getTime();
                    // Keeps start before end: a start after the chosen end drags the end picker
                    // forward to the same instant.
                    if (endDate < startDate) {
                        endDate = startDate;
                        endPicker.setDateWithRecreate(startDate);
                    }
                    callback.onDatesChanged(startDate, endDate);
                }
            }

            @Override
            public void onDateChanging(int year, int month, int dayOfMonth) {

            }

            @Override
            public void onDateReset(int year, int month, int dayOfMonth) {

            }
        });
        endPicker.setCallback(new DatePickerView.Callback() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                if (callback != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, dayOfMonth);
                    // The chosen day is passed through ActivityUtils.toEndOfDay before it is
                    // compared or reported.
                    long endDate = ActivityUtils.toEndOfDay(calendar.getTime()).getTime();
                    long startDate = startPicker.getDate().getTime();
                    // Mirror of the start rule: an end before the start pulls the start picker
                    // back to the end.
                    if (startDate > endDate) {
                        startDate = endDate;
                        startPicker.setDateWithRecreate(endDate);
                    }
                    callback.onDatesChanged(startDate, endDate);
                }
            }

            @Override
            public void onDateChanging(int year, int month, int dayOfMonth) {

            }

            @Override
            public void onDateReset(int year, int month, int dayOfMonth) {

            }
        });

        headerView.findViewById(R.id.apply).setOnClickListener(view -> {
            if (callback != null) {
                callback.onDatesConfirmed(startPicker.getDate().getTime(), endPicker.getDate().getTime());
            }
        });
        headerView.findViewById(R.id.cancel).setOnClickListener(view -> {
            if (callback != null) {
                // Cancel still reports through onDatesConfirmed, but with the dates the pickers
                // started with, so the stored range goes back to those.
                callback.onDatesConfirmed(startPicker.getInitDate().getTime(),
                        endPicker.getInitDate().getTime());
            }
        });
    }

    public PeriodDatePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPicker(context);
    }

    public PeriodDatePickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPicker(context);
    }

    public PeriodDatePickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPicker(context);
    }

    /**
     * No ordering check is made here, unlike on user picks.
     */
    public void setDates(long startDate, long endDate) {
        startPicker.setDateWithRecreate(startDate);
        endPicker.setDateWithRecreate(endDate);
    }

    public BottomSheetBehavior<PeriodDatePickerView> attachBottomSheet(DateRangeHost activity) {
        BottomSheetBehavior sheet = BottomSheetUtils.createBehavior(this,
                (int) getResources().getDimension(R.dimen.currencies_codes_list_size));

        // Replaces any callback set earlier through setCallback.
        callback = new DateRangeCallback() {
            @Override
            public void onDatesConfirmed(long startDate, long endDate) {
                // Apply and cancel both land here, so the fields end up with either the confirmed
                // or the initial range, and the sheet closes.
                PeriodDatePickerView.this.startDate = startDate;
                PeriodDatePickerView.this.endDate = endDate;
                BottomSheetUtils.hide(sheet);
            }

            @Override
            public void onDatesChanged(long startDate, long endDate) {
                // The host is told first, so the start field reads back the value the host has
                // just applied. The end field keeps the chosen end.
                activity.onPeriodChanged(startDate, endDate);
                PeriodDatePickerView.this.startDate = activity.getSelectedDate();
                PeriodDatePickerView.this.endDate = endDate;
            }
        };
        return sheet;
    }

    /**
     * Start and end are millisecond timestamps, as returned by Date.getTime().
     */
    public interface DateRangeCallback {
        void onDatesConfirmed(long startTime, long endTime);
        void onDatesChanged(long startDate, long endDate);
    }
}
