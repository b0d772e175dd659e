/*
 * Wires swipe handling onto a RecyclerView. The constructor wraps the adapter in a SwipeAdapter
 * and attaches an ItemSwipeHelper. When swiping is enabled, it also attaches an ItemTouchHelper
 * driven by a SwipeCallback, plus a scroll listener that resets swipe state. The static listener
 * is read only during construction, so it must be set before a helper is built. setupLayout is a
 * separate step that installs the layout manager, the divider and the adapter.
 */
package app.res;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import swipe.DividerDecoration;

public class RecyclerSwipeHelper {
    /**
     * Shared by all instances and copied into the adapter and callback only while a constructor
     * runs, so changing it later does not reach existing helpers.
     */
    public static SwipeAdapter.SwipeListener listener;
    public RecyclerView recyclerView;
    private final RecyclerView.Adapter adapter;
    private final SwipeAdapter swipeAdapter;
    private ItemSwipeHelper swipeHelper;

    public void refresh() {
        ItemSwipeHelper itemSwipeHelper = this.swipeHelper;
        if (itemSwipeHelper != null) {
            itemSwipeHelper.reset();
        }
    }

    public RecyclerSwipeHelper(RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean swipeEnabled) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        // The adapter must implement SwipeableAdapter, or this cast throws ClassCastException.
        SwipeAdapter swipeAdapter = new SwipeAdapter((SwipeableAdapter) adapter, swipeEnabled);
        this.swipeAdapter = swipeAdapter;
        swipeAdapter.setSwipeListener(listener);
        ItemSwipeHelper itemSwipeHelper = new ItemSwipeHelper(swipeAdapter);
        this.swipeHelper = itemSwipeHelper;
        itemSwipeHelper.attachToRecyclerView(recyclerView);
        if (swipeEnabled) {
            SwipeCallback swipeCallback = new SwipeCallback((SwipeableAdapter) adapter);
            swipeCallback.setSwipeListener(listener);
            new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView2, int newState) {
                    super.onScrollStateChanged(recyclerView2, newState);
                    // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so when the user starts
                    // dragging the list, any open swipe is reset.
                    if (newState == 1) {
                        RecyclerSwipeHelper.this.refresh();
                    }
                }
            });
        }
    }

    /**
     * Each call adds another divider decoration, so a second call stacks a second divider on the
     * list.
     */
    public void setupLayout() {
        DividerDecoration dividerDecoration = new DividerDecoration(this.recyclerView.getContext(), 1);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        this.recyclerView.addItemDecoration(dividerDecoration);
        this.recyclerView.setAdapter(this.adapter);
    }
}
