package callback;

import android.view.View;

/**
 * The click listener the binding classes hand to their views: it tells its owner which of the
 * owner's click expressions (sourceId) fired.
 */
public final class ClickHandler implements View.OnClickListener {
  final ClickCallback mListener;
  final int mSourceId;

  public ClickHandler(ClickCallback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }

  public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }
}
