/*
 * Concrete binding for the subscription reward row. It takes the root LinearLayout, an icon and a
 * text view from the mapped slots, and on each binding pass it asks the reward for its text and
 * icon using the root view's context. setReward stores the item, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes both bits under a lock and
 * refreshes the two views when either one is set.
 */
package su.fentelin.paymaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemSubscriptionPointBindingImpl extends ListItemSubscriptionPointBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout rowLayout;
  @NonNull
  private final android.widget.ImageView iconImage;
  @NonNull
  private final android.widget.TextView textLabel;

  public ListItemSubscriptionPointBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, one each for the row layout, the icon and the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemSubscriptionPointBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields are watched, so onFieldChange never causes a rebind.
    super(bindingComponent, root, 0);
    this.rowLayout = (android.widget.LinearLayout) bindings[0];
    this.rowLayout.setTag(null);
    this.iconImage = (android.widget.ImageView) bindings[1];
    this.iconImage.setTag(null);
    this.textLabel = (android.widget.TextView) bindings[2];
    this.textLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 10 is the reward. Any other id returns false, so callers know this layout does
    // not take it.
    if (10 == variableId) {
      setReward((su.fentelin.paymaster.subscription.SubscriptionPlanRewardItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setReward(
      @Nullable su.fentelin.paymaster.subscription.SubscriptionPlanRewardItem Reward) {
    this.mReward = Reward;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifies that a specific property has changed
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    su.fentelin.paymaster.subscription.SubscriptionPlanRewardItem reward = mReward;
    android.graphics.drawable.Drawable rewardIcon = null;
    java.lang.String rewardText = null;

    // The mask 0x3 covers the reward bit and full invalidation. For example, right after
    // construction the flags are 0x2, so even a null reward reaches the views and clears them.
    if ((dirtyFlags & 0x3L) != 0) {



      // A null reward leaves both the text and the icon null, which empties the label and removes
      // the image.
      if (reward != null) {
        // read reward.text(getRoot().getContext())
        rewardText = reward.text(getRoot().getContext());
        // read reward.icon(getRoot().getContext())
        rewardIcon = reward.icon(getRoot().getContext());
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The icon and text are written together whenever either dirty bit is set, so they always
      // come from the same reward.
      ImageViewBindingAdapter.setImageDrawable(this.iconImage, rewardIcon);
      TextViewBindingAdapter.setText(this.textLabel, rewardText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): reward
      flag 1 (0x2L): null
  flag mapping end*/
}
