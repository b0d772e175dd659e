/*
 * Implements the list_item_add binding: setters record changed variables as bits in mDirtyFlags
 * and request a rebind, and executeBindings consumes those bits to update only the affected views.
 * A full invalidation applies the container's theme background and click listener, while a text
 * change touches only the text view. Container clicks return through a ClickHandler into
 * _internalCallbackOnClick, which forwards to whatever item is current at that moment.
 */
package su.fentelin.paymaster.util.databinding;

import app.colors.ColorUtilsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.ActionListener;

import ksa.paymaster.shared.ui.theme.ColorType;

import callback.ClickHandler;

import su.fentelin.paymaster.widget.PMTextView;

public class ListItemAddBindingImpl extends ListItemAddBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout container;

  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * The constructor's invalidateAll replaces this all-ones start with 0x10; the bits are 0x4 item,
   * 0x8 text and 0x10 full rebind.
   */
  private long mDirtyFlags = -1L;

  public ListItemAddBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Two view slots are mapped, 0 the container and 1 the text view; sViewsWithIds is null, so no
    // view is looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ListItemAddBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (PMTextView) bindings[1]);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
    final ActionListener item = this.item;
    final boolean itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      item.onRefresh();
    }
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setter that runs during the view
    // updates sets its bit again for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final String text = this.text;

    // Only invalidateAll sets 0x10, so the theme background and the click listener are applied on
    // full rebinds and not on each text change.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(ColorUtilsKt.resolveColor(getRoot().getContext(), ColorType.ListItem)));
      this.container.setOnClickListener(mCallback1);
    }
    // 0x18 covers text (0x8) or a full rebind (0x10); after setText alone the flags are 0x8, so
    // 0x8 & 0x18 is non-zero and the text updates, while 0x8 & 0x10 is zero and the background is
    // skipped.
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
  }

  @Override
  public void setText(@Nullable final String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(res.BindingVariables.text);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable final ActionListener Item) {
    this.item = Item;
    synchronized(this) {
      // executeBindings never tests 0x4; the item is read when a click arrives, so a new item
      // takes effect without any view change.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(res.BindingVariables.item);
    super.requestRebind();
  }

  public void setEnabled(@Nullable final Boolean enabled) {
    // Only stored: no dirty bit is set and no rebind is requested.
    this.enabled = enabled;
  }

  public void setHighlighted(@Nullable final Boolean highlighted) {
    this.highlighted = highlighted;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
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
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // No observable fields are registered here, so every change notification returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    if (res.BindingVariables.enabled == variableId) {
      setEnabled((Boolean) variable);
    } else if (res.BindingVariables.highlighted == variableId) {
      setHighlighted((Boolean) variable);
    } else if (res.BindingVariables.item == variableId) {
      setItem((ActionListener) variable);
    } else if (res.BindingVariables.text == variableId) {
      setText((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
