package su.fentelin.paymaster.widget.segmentedgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of SegmentedTab children of which one is selected. A tap selects its tab and tells the
 * listener the tab and its view id; selectSegment/selectTab choose a tab by position without
 * telling the listener, so state observers can mirror their state into the group.
 */
public class SegmentedGroup extends LinearLayout {

    private OnSegmentedGroupListener listener;
    private SegmentedTab selectedTab;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SegmentedTab) {
            SegmentedTab tab = (SegmentedTab) child;
            tab.setOnClickListener(v -> onTabClicked(tab));
            // The first tab starts selected, like the first button of a radio group.
            if (selectedTab == null) {
                select(tab);
            }
        }
    }

    private void onTabClicked(SegmentedTab tab) {
        if (tab.isLocked()) {
            return;
        }
        select(tab);
        if (listener != null) {
            listener.onTabSelected(tab, tab.getId());
        }
    }

    private void select(SegmentedTab tab) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tab;
        tab.setSelected(true);
    }

    private List<SegmentedTab> tabs() {
        List<SegmentedTab> tabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SegmentedTab) {
                tabs.add((SegmentedTab) child);
            }
        }
        return tabs;
    }

    public void selectSegment(int position) {
        List<SegmentedTab> tabs = tabs();
        if (position >= 0 && position < tabs.size()) {
            select(tabs.get(position));
        }
    }

    public void selectTab(int position) {
        selectSegment(position);
    }

    public SegmentedTab getSelectedTab() {
        return selectedTab;
    }

    public void setOnSegmentedGroupListener(OnSegmentedGroupListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentedGroupListener {
        void onTabSelected(SegmentedTab tab, int checkedId);
    }
}
