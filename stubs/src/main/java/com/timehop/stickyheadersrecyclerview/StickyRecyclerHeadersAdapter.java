// Stand-in for StickyHeadersRecyclerView's StickyRecyclerHeadersAdapter (com.timehop.stickyheadersrecyclerview),
// for this build, on androidx's RecyclerView: what an adapter gives for its section headers. Items with the
// same header id share one header; a negative id means no header.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
