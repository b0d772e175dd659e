/*
 * Two vertical currency lists side by side; each snaps an item to its centre, and together they
 * pick a left index and a right index. Each list's centred item is read through its
 * LinearSnapHelper. Both indexes go to one PairSelectionListener whenever a list stops scrolling,
 * an item is tapped or apply is pressed. setPosition records a starting index per side, and cancel
 * scrolls back to it. The right list stays hidden until setAdapter is called for that side, and
 * each setCallback overload replaces the listener set by the other.
 */
package su.fentelin.paymaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import su.fentelin.paymaster.adapters.SelectionListener;
import su.fentelin.paymaster.adapters.list.CurrencyListAdapter;
import su.fentelin.paymaster.res.IdRes;
import app.res.LayoutIds;

public class CurrencyPairsLayout extends FrameLayout
    implements SelectionListener {

  private LinearSnapHelper snapHelperLeft;
  private LinearSnapHelper snapHelperRight;
  private LinearLayoutManager layoutManagerLeft;
  private LinearLayoutManager layoutManagerRight;
  private View applyButton;

  /**
   * Indexes last given to setPosition for each side; cancel scrolls back to these, not to the item
   * the user last centred.
   */
  int leftPosition = 0;
  int rightPosition = 0;

  public void setPosition(int position, boolean leftSide) {
    scrollToIndex(position, leftSide);
    if (leftSide) {
      leftPosition = position;
    } else {
      rightPosition = position;
    }
  }

  /**
   * Left list, visible from the start.
   */
  public RecyclerView currencies1Recycler;
  /**
   * Right list, GONE after setupViews until setAdapter(…, false) is called.
   */
  public RecyclerView currencies2Recycler;



  /**
   * One listener for both lists; while it is null, events are dropped.
   */
  private PairSelectionListener selectionListener;

  public CurrencyPairsLayout(Context context) {
    super(context);
    setupViews();
  }

  public CurrencyPairsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public CurrencyPairsLayout(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  @RequiresApi(api = 21)
  public CurrencyPairsLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupViews();
  }


  /**
   * Makes the chosen side visible before attaching the adapter; this is what reveals the right
   * list.
   */
  public void setAdapter(CurrencyListAdapter adapter, boolean leftSide) {
    if (leftSide) {
      currencies1Recycler.setVisibility(VISIBLE);
      currencies1Recycler.setAdapter(adapter);
    } else {
      currencies2Recycler.setVisibility(VISIBLE);
      currencies2Recycler.setAdapter(adapter);
    }
  }


  /**
   * Index of the child the snap helper finds closest to the centre, or 0 when no child is laid
   * out, as with an empty adapter.
   */
  public int getPositionLeft() {
    View centerView = snapHelperLeft.findSnapView(layoutManagerLeft);
    return centerView != null ? layoutManagerLeft.getPosition(centerView) : 0;
  }

  public int getPositionRight() {
    View centerView = snapHelperRight.findSnapView(layoutManagerRight);
    return centerView != null ? layoutManagerRight.getPosition(centerView) : 0;
  }

  /**
   * Adapts the three-method callback: onReset becomes onCancel, and its two indexes are dropped.
   */
  public void setCallback(final PairSelectionCallback selectionListener) {
    this.selectionListener = new PairSelectionListener() {
      @Override public void onPositionsSettled(int left, int right) {
        selectionListener.onPositionsSettled(left,right);
      }

      @Override public void onApply(int left, int right) {
        selectionListener.onApply(left,right);
      }

      @Override public void onReset(final int left, int right) {
        selectionListener.onCancel();

      }
    };
  }



  private void setupViews() {
    View view =
        inflate(getContext(), LayoutIds.layout_currency_pairs, null);
    addView(view);
    currencies1Recycler = view.findViewById(IdRes.currencies_1_recycler_view);
    currencies1Recycler.setVisibility(VISIBLE);
    currencies2Recycler = view.findViewById(IdRes.currencies_2_recycler_view);
    currencies2Recycler.setVisibility(GONE);
    applyButton = view.findViewById(IdRes.apply);
    View cancelButton = view.findViewById(IdRes.cancel);

    currencies1Recycler.setNestedScrollingEnabled(false);
    currencies2Recycler.setNestedScrollingEnabled(false);

    snapHelperLeft = new LinearSnapHelper();
    snapHelperLeft.attachToRecyclerView(currencies1Recycler);


    layoutManagerLeft = new LinearLayoutManager(getContext());
    currencies1Recycler.setLayoutManager(layoutManagerLeft);
    // Flings are handed to the snap helper, so a fling ends on a centred item.
    currencies1Recycler.setOnFlingListener(snapHelperLeft);

    snapHelperRight = new LinearSnapHelper();
    snapHelperRight.attachToRecyclerView(currencies2Recycler);


    layoutManagerRight = new LinearLayoutManager(getContext());
    currencies2Recycler.setLayoutManager(layoutManagerRight);
    currencies2Recycler.setOnFlingListener(snapHelperRight);


    applyButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if(selectionListener != null)
          {
            // Same computation as getPositionRight, done inline.
            View centerView = snapHelperRight.findSnapView(layoutManagerRight);
            int leftPos = getPositionLeft();
            int rightPos = centerView != null ? layoutManagerRight.getPosition(centerView) : 0;
            selectionListener.onApply(leftPos,rightPos);
        }
      }
    });

    cancelButton.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Moves both lists back to the indexes recorded by setPosition before telling the
        // listener.
        scrollToIndex(leftPosition,true);
        scrollToIndex(rightPosition,false);
        if (selectionListener != null) {
          // The reported indexes are the stored ones plus 2; the PairSelectionCallback adapter
          // discards them.
          selectionListener.onReset(leftPosition+2,rightPosition+2);
        }
      }
    });


    // Shared by both lists: when either one comes to rest, both centred indexes are reported
    // together.
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && selectionListener != null) {
           selectionListener.onPositionsSettled(getPositionLeft(), getPositionRight());
        }
      }
    };


    // Each SnapScrollListener is registered on its list before the shared scrollListener.
    currencies1Recycler.addOnScrollListener(new SnapScrollListener(layoutManagerLeft));
    currencies2Recycler.addOnScrollListener(new SnapScrollListener(layoutManagerRight));


    currencies1Recycler.addOnScrollListener(scrollListener);
    currencies2Recycler.addOnScrollListener(scrollListener);


    currencies1Recycler.addOnItemTouchListener(new RecyclerTouchListener(getContext(), currencies1Recycler, new RecyclerTouchListener.ItemClickListener() {
      @Override public void onItemLongClick(View view, int position) {

      }

      @Override public void onItemClick(View view, int position) {
        // Puts the tapped row two rows below the top edge; for example, tapping index 7 scrolls so
        // that index 5 sits at the top.
        layoutManagerLeft.scrollToPositionWithOffset(position -2, 0);
        if (selectionListener != null) {
          // The clicked position is reported for the left side, the centred one for the right.
          selectionListener.onPositionsSettled(position, getPositionRight());
        }
      }
    }));

    currencies2Recycler.addOnItemTouchListener(new RecyclerTouchListener(getContext(), currencies2Recycler, new RecyclerTouchListener.ItemClickListener() {
      @Override public void onItemLongClick(View view, int position) {

      }

      @Override public void onItemClick(View view, int position) {
        layoutManagerRight.scrollToPositionWithOffset(position -2, 0);
        if (selectionListener != null) {
          // Mirrors the left list: the tapped index is reported for the right side and the centred
          // one for the left.
          selectionListener.onPositionsSettled(getPositionLeft(), position);
        }
      }
    }));

  }

  /**
   * Aligns the index with the top edge of the list, unlike jumpToIndex.
   */
  public void scrollToIndex(int index, boolean leftSide) {
    if (leftSide) {
      layoutManagerLeft.scrollToPositionWithOffset(index, 0);
    } else {
      layoutManagerRight.scrollToPositionWithOffset(index, 0);
    }
  }

  /**
   * Scrolls only as far as needed to make the index visible, with no alignment to an edge.
   */
  public void jumpToIndex(int index, boolean leftSide) {
    if (leftSide) {
      currencies1Recycler.scrollToPosition(index);
    } else {
      currencies2Recycler.scrollToPosition(index);
    }
  }

  /**
   * Client callback; cancel carries no indexes.
   */
  public interface PairSelectionCallback {
    void onPositionsSettled(int left, int right);

    void onApply(int left, int right);

    void onCancel();
  }

  public interface PairSelectionListener {
    void onPositionsSettled(int left, int right);

    void onApply(int left, int right);

    void onReset(int left, int right);
  }


  /**
   * SelectionListener hook that moves and records only the left side; a negative position is
   * ignored.
   */
  @Override public void onPositionSelected(int pos, Object data) {
    if (pos >= 0) {
      setPosition(pos, true);
    }
  }

  /**
   * Replaces any listener, including the adapter built by setCallback(PairSelectionCallback).
   */
  public void setCallback(final PairSelectionListener selectionListener) {
    this.selectionListener = selectionListener;
  }


}
