package su.fentelin.paymaster.widget.segmentedgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One segment of a SegmentedGroup. The group marks the chosen tab as selected, so the tab's
 * background and text colour state lists show which one is active. A locked tab (a feature of a
 * higher plan) is shown dimmed and cannot be chosen.
 */
public class SegmentedTab extends AppCompatTextView {

    private boolean locked;

    public SegmentedTab(Context context) {
        this(context, null);
    }

    public SegmentedTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }

    public void setLock(boolean locked) {
        this.locked = locked;
        setAlpha(locked ? 0.5f : 1f);
    }

    boolean isLocked() {
        return locked;
    }
}
