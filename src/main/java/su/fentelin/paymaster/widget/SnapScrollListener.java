package su.fentelin.paymaster.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * When a vertical list comes to rest between two rows, it settles on the nearer one, so a row is
 * always aligned with the top edge.
 */
public class SnapScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public SnapScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        View row = layoutManager.findViewByPosition(first);
        if (row == null) {
            return;
        }
        int hidden = -row.getTop();
        if (hidden == 0) {
            return;
        }
        // Less than half of the first row hidden: show it whole; otherwise move on to the next one.
        int offset = hidden < row.getHeight() / 2 ? -hidden : row.getHeight() - hidden;
        recyclerView.smoothScrollBy(0, offset);
    }
}
