package callback;

import android.view.View;

/**
 * The long-click listener the binding classes hand to their views: it tells its owner which of
 * the owner's long-click expressions (sourceId) fired, and passes back whether it was consumed.
 */
public final class LongClickCallback implements View.OnLongClickListener {
  final LongClickHandler mListener;
  final int mSourceId;

  public LongClickCallback(LongClickHandler listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public boolean onLongClick(View callbackArg_0) {
    return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
  }

  public interface LongClickHandler {
    boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0);
  }
}
