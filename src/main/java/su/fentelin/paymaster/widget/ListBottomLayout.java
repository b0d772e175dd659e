/*
 * Vertical list panel under a header with apply and cancel buttons. The header layout is inflated
 * straight into this FrameLayout. A RecyclerView with vertical dividers is then added over it,
 * pushed down by a top margin of list_item_height so the list starts below the header. Callers
 * supply the adapter and the two click listeners.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.base.SelectionListener;
import app.res2.DimenIds;
import su.fentelin.paymaster.res.IdRes;
import app.res.LayoutIds;

public class ListBottomLayout extends FrameLayout implements SelectionListener {
    public RecyclerView recyclerView;
    private View applyButton;
    private View cancelButton;

    public ListBottomLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // With this as root and attaching on, inflate returns this FrameLayout itself, so the
        // lookups below search the whole view.
        ViewGroup headerLayout = (ViewGroup) FrameLayout.inflate(getContext(), LayoutIds.layout_keyboard_header, this);
        applyButton = headerLayout.findViewById(IdRes.apply);
        cancelButton = headerLayout.findViewById(IdRes.cancel);

        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Reserve space for header
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // If the header's real height differs from list_item_height, the list overlaps it or
        // leaves a gap.
        layoutParams.setMargins(0, getResources().getDimensionPixelSize(DimenIds.list_item_height), 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        addView(recyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setApplyClickListener(View.OnClickListener listener) {
        // Throws NullPointerException if the inflated layout has no view with IdRes.apply; the
        // cancel setter behaves the same way for IdRes.cancel.
        applyButton.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public ListBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onItemSelected(int position, Object item) {

    }
}
