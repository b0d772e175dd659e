package callback;

import android.widget.CompoundButton;

/**
 * The checked-change listener the binding classes hand to their compound buttons: it tells its
 * owner which of the owner's expressions (sourceId) fired, with the button and its new state.
 */
public final class ClickListener implements CompoundButton.OnCheckedChangeListener {
  final Callback mListener;
  final int mSourceId;

  public ClickListener(Callback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
    mListener._internalCallbackOnCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
  }

  public interface Callback {
    void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
  }
}
